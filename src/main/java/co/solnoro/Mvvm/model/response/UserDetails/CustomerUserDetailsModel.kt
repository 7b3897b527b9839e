package co.solnoro.Mvvm.model.response.UserDetails

class CustomerUserDetailsModel
