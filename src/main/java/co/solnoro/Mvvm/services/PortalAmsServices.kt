/*
 * Wraps PortalAmsApi for sign-up. Each new instance builds its own Dagger component in init to
 * fill api, and portalSignUp forwards the request unchanged to the "signup" POST.
 */
package co.solnoro.Mvvm.services

import co.solnoro.Mvvm.model.request.PortalModel.RequestSignUpModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.SignUpResponse

import com.example.mvvmsamplebypraroop.di.DaggerApiComponent

import io.reactivex.Single

import javax.inject.Inject

class PortalAmsServices {
  @Inject
    lateinit var api : PortalAmsApi
    init {
        DaggerApiComponent.create().inject(this)
    }

    fun  portalSignUp(request: RequestSignUpModel): Single<SignUpResponse> {
        return  api.requestPortal(request)
    }
}
