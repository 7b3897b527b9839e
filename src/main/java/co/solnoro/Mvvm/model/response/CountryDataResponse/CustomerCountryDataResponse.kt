package co.solnoro.Mvvm.model.response.CountryDataResponse

/** A country of the store's list, with its states (none where the country has no states list). */
class CustomerCountryDataResponse(var code: String? = null, var name: String? = null, var states: List<States>? = null)

class States(var code: String? = null, var name: String = "")
