package co.solnoro.Mvvm.views.activity.Cart

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.Mvvm.views.fragment.CustomerCart
import co.solnoro.Mvvm.views.fragment.CustomerCartFragment

/**
 * The cart as a screen of its own. The older screens' names for the cart (NewCartActivity, CartActivity,
 * RedeemRewardsActivity) are this activity: their listeners reach the cart's views and total through it.
 */
class CustomerCartActivity private constructor(private val cart: CustomerCartFragment) : AppCompatActivity(), CustomerCart by cart {
    constructor() : this(CustomerCartFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, cart, "cart").commit()
    }
}
