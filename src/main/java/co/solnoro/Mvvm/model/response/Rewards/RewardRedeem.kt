package co.solnoro.Mvvm.model.response.Rewards

/** The store's points-and-rewards settings. */
class RewardRedeem
