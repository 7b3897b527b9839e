package co.solnoro.Mvvm.model.response.PaymentMethodsResponse

class PaymentMethodsResponse
