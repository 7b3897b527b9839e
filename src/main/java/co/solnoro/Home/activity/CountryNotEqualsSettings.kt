/*
 * Predicate matching countries whose code differs from the settings value, which is read on each
 * call.
 */
package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries
import co.solnoro.ModelClasses.WooCommerceSettings

internal class CountryNotEqualsSettings(val settings: WooCommerceSettings) : (Countries) -> Boolean
{
    override fun invoke(country: Countries): Boolean
    {
        return country.code != settings.value
    }
}
