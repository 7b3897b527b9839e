/*
 * Dagger component injecting ApiModule-provided dependencies into both service classes.
 */
package com.example.mvvmsamplebypraroop.di

import co.solnoro.Mvvm.services.AmsServices
import co.solnoro.Mvvm.services.PortalAmsServices
import dagger.Component

@Component(modules = [ApiModule::class])
interface ApiComponent {
    /**
     * Fills the members of an already created instance in place.
     */
    fun inject(service: AmsServices)
    fun inject(service: PortalAmsServices)
}
