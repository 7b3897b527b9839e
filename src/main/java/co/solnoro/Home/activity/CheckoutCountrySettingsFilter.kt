package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries
import co.solnoro.ModelClasses.WooCommerceSettings

/**
 * Matches countries whose code differs from the value of the given setting.
 */
class CheckoutCountrySettingsFilter(val settings: WooCommerceSettings) : (Countries) -> Boolean {
    /**
     * Reads the setting's value on every call, so later changes apply.
     */
    override operator fun invoke(country: Countries): Boolean = !country.code.equals(settings.value)
}
