package co.solnoro.Mvvm.model.response.Pages

class PagesData
