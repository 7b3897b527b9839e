/*
 * Filter predicate that keeps countries whose code differs from the code passed to the
 * constructor.
 */
package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries

internal class NotCountryCode(private val code: String) : Function1<Countries, Boolean> {
    override fun invoke(country: Countries): Boolean {
        return !country.code.equals(code)
    }
}
