package co.solnoro.Mvvm.model.response.CountryDataResponse

class CustomerCountryDataResponse(var code: String? = null)
