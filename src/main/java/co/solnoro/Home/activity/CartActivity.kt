package co.solnoro.Home.activity

import co.solnoro.Mvvm.views.activity.Cart.CustomerCartActivity

/** The oldest cart's name: the one cart. */
typealias CartActivity = CustomerCartActivity
