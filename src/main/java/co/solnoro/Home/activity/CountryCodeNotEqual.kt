/*
 * Predicate matching countries whose code differs from the given code, usable with filter.
 */
package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries

internal class CountryCodeNotEqual(val code: String) : (Countries) -> Boolean
{
    override fun invoke(country: Countries): Boolean
    {
        return country.code != code
    }
}
