package co.solnoro.Mvvm.model.response.Coupon

class CouponResponseModel
class CouponMessageResponseModel
