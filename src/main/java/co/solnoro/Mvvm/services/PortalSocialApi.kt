/*
 * Declares one Retrofit endpoint that posts a Google log-in request to the relative path "token"
 * and emits the parsed CustomerGoogleLoginResponse once.
 */
package co.solnoro.Mvvm.services

import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PortalSocialApi {
    @POST("token")
    fun googleLogin(
        @Body
        googleLoginRequest: CustomerGoogleLogInRequest
    ): Single<CustomerGoogleLoginResponse>

}
