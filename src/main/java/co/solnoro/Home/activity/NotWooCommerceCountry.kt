/*
 * Predicate that is true for any country whose code differs from the given setting's value; the
 * country whose code equals that value returns false.
 */
package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries
import co.solnoro.ModelClasses.WooCommerceSettings

internal class NotWooCommerceCountry(private val generalDefaultCountry: WooCommerceSettings) :
    Function1<Countries, Boolean> {
    override fun invoke(country: Countries): Boolean {
        return !country.code.equals(generalDefaultCountry.value)
    }
}
