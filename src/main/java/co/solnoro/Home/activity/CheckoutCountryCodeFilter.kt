package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries

/**
 * Matches countries whose code differs from the given one.
 */
class CheckoutCountryCodeFilter(val code: String): (Countries) -> Boolean {
    /**
     * True for every country except the one whose code equals code.
     */
    override fun invoke(country: Countries): Boolean = !country.code.equals(code)
}
