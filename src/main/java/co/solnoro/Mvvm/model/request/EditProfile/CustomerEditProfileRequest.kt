package co.solnoro.Mvvm.model.request.EditProfile

class CustomerEditProfileRequest
