package co.solnoro.constants

/** Preference, bundle and fragment-tag keys of the older screens (each value is its own name). */
object Constants {
    const val IS_GUEST = "IS_GUEST"
    const val IS_NOT_FIRSTITME = "IS_NOT_FIRSTITME"
    const val IS_PORTAL = "IS_PORTAL"
    const val LOGIN_SESSION = "LOGIN_SESSION"
    const val DETECTED_COUNTRY = "DETECTED_COUNTRY"
    const val currencySymbolKey = co.solnoro.Mvvm.utils.Constants.currencySymbolKey
    const val location = co.solnoro.Mvvm.utils.Constants.location
    const val rewardDiscountAmount = "rewardDiscountAmount"
    const val rewardPointsToCalculate = "rewardPointsToCalculate"
    const val COUPON_SUM = "COUPON_SUM"
    const val TOTAL_PRICE_OF_CART = "TOTAL_PRICE_OF_CART"

    const val CATEGORY_ID = "CATEGORY_ID"
    const val CATEGORIES_ID = "CATEGORIES_ID"
    const val SECTION_NAME = "SECTION_NAME"
    const val SECTION_NAME_LABEL = co.solnoro.Mvvm.utils.Constants.SECTION_NAME_LABEL
    const val STICKY = "STICKY"
    const val TITLE = "TITLE"
    const val POST_ID = "POST_ID"
    const val DASHBOARD = "DASHBOARD"
    const val EXTRAS = "EXTRAS"
    const val MESSAGE = "message"

    const val settings = "settings"
    const val storeAndCurrency = "storeAndCurrency"
    const val socialSignIn = "socialSignIn"
    const val socialSignUp = "socialSignUp"
    const val signIn = "signIn"
    const val signUp = "signUp"

    /** The store's currency symbol: the one the newer code sets when the store loads. */
    val currencySymbol: String get() = co.solnoro.Mvvm.utils.Constants.currencySymbol
}
