package co.solnoro.Mvvm.model.response.RewardRedeem

class RewardRedeemResponseModel
