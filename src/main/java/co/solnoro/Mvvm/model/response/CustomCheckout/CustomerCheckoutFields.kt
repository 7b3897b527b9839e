package co.solnoro.Mvvm.model.response.CustomCheckout

class CustomerCheckoutFields
