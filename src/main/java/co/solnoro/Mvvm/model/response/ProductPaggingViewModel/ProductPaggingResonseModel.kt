package co.solnoro.Mvvm.model.response.ProductPaggingViewModel

class ProductPaggingResonseModel
