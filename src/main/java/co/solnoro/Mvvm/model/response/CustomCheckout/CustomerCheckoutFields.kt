package co.solnoro.Mvvm.model.response.CustomCheckout

/** The checkout fields' answer, read as the older screens read it. */
typealias CustomerCheckoutFields = co.solnoro.ModelClasses.CustomCheckout.CustomCheckoutData
