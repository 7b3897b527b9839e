/*
 * Predicate that keeps a country whose code differs from the given code, with case counted. So
 * "us" against "US" is kept, and a country with a null code stays too.
 */
package co.solnoro.Mvvm.views.activity.Checkout

import co.solnoro.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse

internal class CustomerNormalCheckoutEditBillingFieldCountryNotEqualFilter(countryCode: String) : (CustomerCountryDataResponse) -> Boolean {

    private val countryCode: String = countryCode

    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        return !s.code.equals(countryCode, ignoreCase = false)
    }
}
