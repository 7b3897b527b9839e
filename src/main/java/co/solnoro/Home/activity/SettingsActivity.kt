/*
 * Hosts the settings screens in one container, starting with the Settings fragment and routing
 * back presses between the settings fragments by hand. onCreate sets up the toolbar before adding
 * the first fragment. onBackPressed then checks whichever fragment fills the container to choose
 * the previous screen, so the toolbar's up arrow and the back key follow the same path. Child
 * fragments change the toolbar title through setToolbarTitle.
 */
package co.solnoro.Home.activity

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.Home.fragment.CurrencyFragment
import co.solnoro.Home.fragment.Settings
import co.solnoro.Home.fragment.StoreAndCurrency
import co.solnoro.Home.fragment.StoreFragment
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

class SettingsActivity : AppCompatActivity() {

    var mFragment: Fragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        initviews()
        addFrag()
        // This runs after initviews so that supportActionBar is already the toolbar, and the
        // custom back icon replaces the default up arrow.
        val upArrow: Drawable = resources.getDrawable(R.mipmap.back)
        supportActionBar!!.setHomeAsUpIndicator(upArrow)
    }

    private fun initviews() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
    }

    private fun addFrag() {
        // getFragment yields a new Settings instance, so the first branch is taken and the
        // settings screen goes on the back stack under its tag.
        mFragment = getFragment()
        if (mFragment != null) {
            if (mFragment is Settings)
                supportFragmentManager.beginTransaction()
                    .replace(R.id.container, Settings.newInstance(), Constants.settings)
                    .addToBackStack(Constants.settings)
                    .commit()
            else
                supportFragmentManager.beginTransaction().replace(
                    R.id.container,
                    mFragment!!
                ).commit()
        }
    }

    private fun getFragment(): Fragment? {
        return Settings.newInstance()
    }

    override fun onBackPressed() {
        // The fragment in the container decides the target, and each step back replaces it with a
        // fresh instance rather than popping the stack. For example, CurrencyFragment goes back to
        // StoreAndCurrency, which goes back to Settings, which finishes the activity.
        val currFrag = supportFragmentManager.findFragmentById(R.id.container)
        if (currFrag is Settings)
            finish()
        else if (currFrag is StoreFragment) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    StoreAndCurrency.newInstance(),
                    Constants.storeAndCurrency
                )
                .addToBackStack(Constants.storeAndCurrency)
                .commit()
        } else if (currFrag is StoreAndCurrency) {
            // Leaving the store-and-currency screen discards the temporary store and currency
            // picks, so an unfinished choice is not carried into a later visit.
            SharedPreference.getInstance().setTempSelectedStore(null)
            SharedPreference.getInstance().setTempSelectedCurrency(null)
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    Settings.newInstance(),
                    Constants.settings
                )
                .addToBackStack(Constants.settings)
                .commit()
        } else if (currFrag is CurrencyFragment) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, StoreAndCurrency.newInstance(), Constants.storeAndCurrency)
                .addToBackStack(Constants.storeAndCurrency)
                .commit()
        } else
            super.onBackPressed()
    }

    /**
     * Child fragments such as CurrencyFragment call this to set the title of the shared toolbar.
     */
    fun setToolbarTitle(title: String) {
        findViewById<AppTextViewMedium>(R.id.toolbar_title).text = title
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // The up arrow reuses the manual back routing and then closes the keyboard. Returning
            // true marks the event as handled.
            android.R.id.home -> {
                onBackPressed()
                //hide keyboard
                Helper.closeKeyboard(this)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
