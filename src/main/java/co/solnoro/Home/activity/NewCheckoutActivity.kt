package co.solnoro.Home.activity

import co.solnoro.Mvvm.views.activity.Checkout.CustomerCustomCheckout

// The one checkout under the names the older screens start and read it by: its forms (NewCheckoutActivity,
// CheckoutActivity) and, started again with the addresses, its order step (OrderSummaryActivity, PaymentActivity).
typealias NewCheckoutActivity = CustomerCustomCheckout
typealias CheckoutActivity = CustomerCustomCheckout
typealias OrderSummaryActivity = CustomerCustomCheckout
typealias PaymentActivity = CustomerCustomCheckout
