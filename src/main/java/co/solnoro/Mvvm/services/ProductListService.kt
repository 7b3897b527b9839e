/*
 * Declares coroutine-based product fetches that take the full URL and every request header as
 * arguments. The caller therefore supplies client credentials, app version and device type on each
 * call. Both methods have identical signatures and differ only in name.
 */
package co.solnoro.Mvvm.services

import co.solnoro.Mvvm.model.response.ProductResponse.ProductResonseModel

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

interface ProductListService {


    /**
     * Because the return type is Response, an HTTP error status does not throw; the caller must
     * check the status or a null body. Network failures still throw from the suspend call.
     */
    @GET
    suspend fun getProduct(
        @Url url: String,
        @Header("Content-Type") contentType:String,
        @Header("AmsClientID") id:String,
        @Header("AmsClientSecret") secret:String,
        @Header("Accept") accept:String,
        @Header("X-App-Device-Type") deviceType:String,
        @Header("X-App-Ver") appVersion:String,
        @Header("X-App-Code-Ver") codeVersion:String
    ): Response<List<ProductResonseModel>>

    @GET
    suspend fun getProductSearch(
        @Url url: String,
        @Header("Content-Type") contentType:String,
        @Header("AmsClientID") id:String,
        @Header("AmsClientSecret") secret:String,
        @Header("Accept") accept:String,
        @Header("X-App-Device-Type") deviceType:String,
        @Header("X-App-Ver") appVersion:String,
        @Header("X-App-Code-Ver") codeVersion:String
    ): Response<List<ProductResonseModel>>

}
