package co.solnoro.Mvvm.model.response

class BottomSearchListData
