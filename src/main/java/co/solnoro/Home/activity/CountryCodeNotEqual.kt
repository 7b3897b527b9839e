package co.solnoro.Home.activity

import co.solnoro.ModelClasses.Countries

/**
 * True for any country whose code differs from the given code.
 */
internal class CountryCodeNotEqual(val code: String) : (Countries) -> Boolean
{
    override fun invoke(s: Countries): Boolean
    {
        return s.code != code
    }
}
