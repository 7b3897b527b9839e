package co.solnoro.Mvvm.model.response.CustomerMyOrders

class CustomerMyOrdersModel
