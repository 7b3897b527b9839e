package co.solnoro.NewScreens

import co.solnoro.Mvvm.views.activity.Cart.CustomerCartActivity

/** The older screens' cart and rewards screens are the one cart. */
typealias NewCartActivity = CustomerCartActivity
typealias RedeemRewardsActivity = CustomerCartActivity
