package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries
import co.solnoro.ModelClasses.WooCommerceSettings

internal class CountryNotEqualsSettings(val settings: WooCommerceSettings) : (Countries) -> Boolean
{
    override fun invoke(s: Countries): Boolean
    {
        // False only when the country code equals the settings value.
        return s.code != settings.value
    }
}
