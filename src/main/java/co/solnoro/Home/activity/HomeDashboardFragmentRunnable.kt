/*
 * Tells the home fragment's adapter that its data changed; it assumes homeContainer holds a
 * HomeFragment.
 */
package co.solnoro.Home.activity

import co.solnoro.Home.fragment.HomeFragment
import co.solnoro.R

class HomeDashboardFragmentRunnable(
    val parent: HomeDashboardRunnable
) : Runnable {
    override fun run() {
        (parent.activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as HomeFragment).adapter.notifyDataSetChanged()
    }
}
