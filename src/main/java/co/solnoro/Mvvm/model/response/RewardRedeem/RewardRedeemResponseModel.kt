package co.solnoro.Mvvm.model.response.RewardRedeem

/** Points the store lets the customer redeem on the cart, and the discount they give. */
class RewardRedeemResponseModel(var points: Int? = null, var discount: String? = null)
