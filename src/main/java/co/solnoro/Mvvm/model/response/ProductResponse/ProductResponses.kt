package co.solnoro.Mvvm.model.response.ProductResponse

class ProductResonseModel
class ProductReviewsResponseModel
