package co.solnoro.Mvvm.model.response.Rewards

/** The store's points-and-rewards settings: the customer's balance and the redeem rate ("points:amount"). */
class RewardRedeem(var points_balance: Int? = null, var redeem_points_ratio: String? = null)
