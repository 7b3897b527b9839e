/*
 * Declares the portal endpoints for sign-up, sign-in, app lists, social sign-up, password reset
 * and logout. All of them are POST requests with fixed relative paths and a serialized body, and
 * each returns a Single that emits one parsed reply. The paths resolve against the base URL of the
 * Retrofit instance that creates this interface.
 */
package co.solnoro.Mvvm.services

import co.solnoro.Mvvm.model.request.PortalModel.RequestAppListModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestSignInModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestSignUpModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.SignUpResponse

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface PortalAmsApi {


    @POST("signup")
    fun requestPortal(
        @Body
        signUpRequest: RequestSignUpModel
    ): Single<SignUpResponse>

    @POST("user-app")
    fun requestAppListPortal(
        @Body
        requestAppListModel: RequestAppListModel
    ): Single<PortalAppListResponseModel>


    /**
     * Posts the same body to the same "user-app" path as requestAppListPortal. Only the model the
     * reply is parsed into differs, which decides which fields the caller can read.
     */
    @POST("user-app")
    fun requestcheckAppListPortal(
        @Body
        requestAppListModel: RequestAppListModel
    ): Single<PortalAppListCheckResponseModel>



    /**
     * Sends the app-list request model to "token", but parses the reply as the app-list model.
     */
    @POST("token")
    fun requestAppGoogleListPortal(
        @Body
        requestAppListModel: RequestAppListModel
    ): Single<PortalAppListResponseModel>


    @POST("login")
    fun requestSignInPortal(
        @Body
        requestSignInModel: RequestSignInModel
    ): Single<SignUpResponse>



    /**
     * Sends the same request as requestSignInPortal, but parses the reply into CheckSignUpResponse
     * instead of SignUpResponse.
     */
    @POST("login")
    fun checkrequestSignInPortal(
        @Body
        requestSignInModel: RequestSignInModel
    ): Single<CheckSignUpResponse>

    /**
     * Facebook and Google sign-up share the SignUpResponse model with email sign-up and sign-in,
     * so one handler can process all their replies.
     */
    @POST("facebook")
    fun requestFaceBookSignupPortal(
        @Body
        facebookSignUpRequest: RequestPortalFaceBookSignUpModel
    ): Single<SignUpResponse>


    @POST("google")
    fun requestGoogleSignupPortal(
        @Body
        googleSignUpRequest: RequestPortalGoogleSignUpModel
    ): Single<SignUpResponse>


    @POST("forgot-password")
    fun requestPortalForgetPassword(
        @Body
        requestPortalForgetPasswordModel: RequestPortalForgetPasswordModel
    ): Single<PortalForgetPasswordResponse>

    @POST("logout")
    fun portalLogout(
        @Body
        logout: JsonObject?
    ): Single<PortalLogoutResponse>

}
