/*
 * Predicate that keeps a country only when its code differs from the setting's value, with case
 * counted. For example, code "US" against value "US" gives false, so that country is filtered out.
 */
package co.solnoro.Mvvm.views.activity.Checkout

import co.solnoro.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import co.solnoro.Mvvm.model.response.SettingResponseModel.SettingResponse

internal class CustomerNormalCheckoutShippingFieldsCountryExceptFilter(response: SettingResponse) : (CustomerCountryDataResponse) -> Boolean {

    private val response: SettingResponse = response

    override fun invoke(s: CustomerCountryDataResponse): Boolean {
        // A null country code throws here.
        return !s.code!!.equals(response.value)
    }
}
