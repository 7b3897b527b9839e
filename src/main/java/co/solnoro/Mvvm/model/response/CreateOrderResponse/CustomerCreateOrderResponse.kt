package co.solnoro.Mvvm.model.response.CreateOrderResponse

class CustomerCreateOrderResponse
