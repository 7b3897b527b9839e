package com.example.mvvmsamplebypraroop.di

import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.services.PortalAmsServices
import dagger.Component

@Component(modules = [ApiModule::class])
interface ApiComponent {
    fun inject(service: AmsServices)
    /**
     * Dagger goes by parameter type, so the method name is free.
     */
    fun injects(service: PortalAmsServices)
}
