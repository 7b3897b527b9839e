/*
 * Declares the Retrofit endpoints for the storefront back end. Each one returns an RxJava Single
 * that emits one parsed model, or an error when the HTTP status is not a success or parsing fails.
 * Nearly every method takes its URL through @Url, so the caller builds the path and query string,
 * and Retrofit supplies only the verb, the body and the response type. Only
 * getCustomerCategorySideData, getProductList and getDefaultData carry fixed relative paths, which
 * resolve against the base URL of the Retrofit instance that creates this interface.
 */
package co.solnoro.Mvvm.services

import co.solnoro.Mvvm.model.CustomerExtraData
import co.solnoro.Mvvm.model.CustomerProductRatingResponse
import co.solnoro.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import co.solnoro.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import co.solnoro.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import co.solnoro.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
import co.solnoro.Mvvm.model.request.SideMenuMOdel.RequestSideMenuModel
import co.solnoro.Mvvm.model.response.ApplicableShippingMethodsResponse.ShippingMethodsResponse
import co.solnoro.Mvvm.model.response.BottomSearchListData
import co.solnoro.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import co.solnoro.Mvvm.model.response.Coupon.CouponMessageResponseModel
import co.solnoro.Mvvm.model.response.Coupon.CouponResponseModel
import co.solnoro.Mvvm.model.response.CreateOrderResponse.CustomerCreateOrderResponse
import co.solnoro.Mvvm.model.response.CustomCheckout.CustomerCheckoutFields
import co.solnoro.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import co.solnoro.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import co.solnoro.Mvvm.model.response.CustomerChangePasswordResponse.CustomerChangePasswordResponse
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerAuthCookiesResponse
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerUserVerifyReponse
import co.solnoro.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import co.solnoro.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import co.solnoro.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import co.solnoro.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import co.solnoro.Mvvm.model.response.Pages.PagesData
import co.solnoro.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.model.response.ProductResponse.ProductResonseModel
import co.solnoro.Mvvm.model.response.ProductResponse.ProductReviewsResponseModel
import co.solnoro.Mvvm.model.response.ReviewSubmit.SubmitReviewSubmitResponse
import co.solnoro.Mvvm.model.response.RewardRedeem.RewardRedeemResponseModel
import co.solnoro.Mvvm.model.response.Rewards.RewardRedeem
import co.solnoro.Mvvm.model.response.SettingResponseModel.SettingResponse
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import co.solnoro.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import co.solnoro.Mvvm.model.response.TaxonomyAndPostResponse.CategoriesTaxonomy
import co.solnoro.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.ReviewModelClass

import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * A returned Single does no network work until it is subscribed, and each subscription sends the
 * request again.
 */
interface AmsApi {


    /**
     * The reply must be one JSON object; if the server sends an array, parsing fails and the
     * Single ends in error.
     */
    @GET
    fun getCheckoutFields(
        @Url url: String
    ): Single<CustomerCheckoutFields>


    /**
     * The reply must be a JSON array, with each element mapped to one CustomerCountryDataResponse;
     * an empty array gives an empty list.
     */
    @GET
    fun getCountryData(
        @Url url: String
    ): Single<List<CustomerCountryDataResponse>>


    @GET
    fun getPageData(
        @Url url: String
    ): Single<List<BlogListResponseModel>>

    @GET
    fun getUserDetails(
        @Url url: String
    ): Single<CustomerUserDetailsModel>


    /**
     * The caller passes the Content-Type value on every call, and the converter serializes the
     * body. The reply is parsed into the same user model that getUserDetails returns.
     */
    @POST
    fun sendProfileData(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        profileRequest: CustomerEditProfileRequest
    ):  Single<CustomerUserDetailsModel>



    /**
     * Has the same signature and response type as getPageData, so the request depends only on the
     * URL passed in.
     */
    @GET
    fun getPageData_(
        @Url url: String
    ): Single<List<BlogListResponseModel>>

    @GET
    fun getTaxonomyList(
        @Url url: String
    ): Single<List<BlogListResponseModel>>

    /**
     * Unlike getTaxonomyList, this parses each array element as CategoriesTaxonomy instead of the
     * blog list model.
     */
    @GET
    fun getTagsTaxonomyList(
        @Url url: String
    ):Single<List<CategoriesTaxonomy>>

    @GET
    fun getPagesList(
        @Url url: String
    ): Single<List<PagesData>>

    /**
     * Logout is a GET whose reply is parsed as user details, so a reply in any other shape ends
     * the Single in error.
     */
    @GET
    fun getUserLogout(
        @Url url: String
    ):Single<CustomerUserDetailsModel>


    @GET
    fun getCustomerSettingData(
        @Url url: String
    ):Single<List<SettingResponse>>




    @GET
    fun getBlogList(
        @Url url: String
    ):Single<List<BlogListResponseModel>>


    @GET
    fun getBlogData(
        @Url url: String
    ):Single<List<BlogListResponseModel>>


    /**
     * Expects a single object, while getBlogList and getBlogData expect an array of the same
     * model.
     */
    @GET
    fun getCustomPostData(
        @Url url: String
    ):Single<BlogListResponseModel>

    @GET
    fun getCustomerCategoryData(
        @Url url: String
    ):Single<List<CustomerCategoryResponseModel>>

    @GET
    fun getCustomerBlogCategoryData(
        @Url url: String
    ):Single<List<CustomerCategoryResponseModel>>


    /**
     * This relative path has no leading slash, so it is appended to the base URL's path rather
     * than replacing it.
     */
    @POST("products/all-categories")
    fun getCustomerCategorySideData(
        @Body requestSideMenuModel: RequestSideMenuModel
    ):Single<List<CustomerSideMenuCategoryRespnse>>



    @GET
    fun getSearchList(
        @Url url: String
    ):Single<List<BottomSearchListData>>


    @GET
    fun getProductsList(
        @Url url: String
    ): Single<List<ProductResonseModel>>


    /**
     * Has the same shape as getProductsList, so what is fetched depends only on the URL.
     */
    @GET
    fun getProductsListDemo(
        @Url url: String
    ): Single<List<ProductResonseModel>>

    /**
     * Uses the same path, body type and response type as getCustomerCategorySideData, so both send
     * an identical request for the same argument.
     */
    @POST("products/all-categories")
    fun getProductList(
        @Body requestSideMenuModel: RequestSideMenuModel
    ):Single<List<CustomerSideMenuCategoryRespnse>>


    @GET
    fun getProductsDetails(
        @Url url: String
    ): Single<ProductResonseModel>


    @GET
    fun getPaymentMethods(
        @Url url: String
    ): Single<List<PaymentMethodsResponse>>



    /**
     * Returns every shipping method the server lists for the request body; an empty JSON array
     * gives an empty list.
     */
    @POST
    fun getApplicableShippingMethods(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        shippingMethodRequest: ShippingMethodsRequest
    ): Single<List<ShippingMethodsResponse>>


    @POST
    fun getCreateOrder(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        createOrderRequest: JsonObject?
    ): Single<CustomerCreateOrderResponse>


    /**
     * Has the same request and reply shape as getCreateOrder; only the URL the caller passes
     * separates a guest order from a customer order.
     */
    @POST
    fun getCreateGuestOrder(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        createOrderGuestRequest: JsonObject?
    ): Single<CustomerCreateOrderResponse>



    @GET
    fun getCustomerSubmitCouponData(
        @Url url: String
    ): Single<List<CouponResponseModel>>


    /**
     * Parses a single message object, where getCustomerSubmitCouponData parses an array of
     * coupons.
     */
    @GET
    fun getCustomerSubmitCouponMessage(
        @Url url: String
    ): Single<CouponMessageResponseModel>


    /**
     * The reply is parsed as an array even when a single reward is redeemed.
     */
    @POST
    fun reedeemReward(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        redeemRequest: JsonObject?
    ):Single<List<RewardRedeemResponseModel>>


    @POST
    fun changePassword(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        requestChngPass: CustomerChangePasswordRequest
    ):Single<CustomerChangePasswordResponse>

    @POST
    fun submitReview(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        reviewRequest: ReviewSubmitModel
    ): Single<SubmitReviewSubmitResponse>


    /**
     * The caller builds the cart JSON, and the server returns one VerifyCartItem for the whole
     * request.
     */
    @POST
    fun verifyCartItem(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        cartRequest: JsonObject?
    ):Single<VerifyCartItem>

    @GET
    fun getMyOrders(
        @Url url: String
    ): Single<List<CustomerMyOrdersModel>>


    /**
     * There is no body or header parameter, so anything the server needs to issue cookies must be
     * carried in the URL.
     */
    @GET
    fun getAuthCookies(
        @Url url: String
    ):Single<CustomerAuthCookiesResponse>


    @GET
    fun getAttributes(
        @Url url: String
    ):Single<List<CustomerExtraData>>

    /**
     * Fetches order details with a POST and a JSON body. The reply is one object of the same model
     * that getMyOrders returns as a list.
     */
    @POST
    fun orderDetails(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        orderDetails: JsonObject?
    ): Single<CustomerMyOrdersModel>

    /**
     * There is no Content-Type parameter here, so the body's media type comes from the converter
     * alone; the JsonObject must not be null.
     */
    @PUT
    fun updateOrder(@Url url: String, @Body order: JsonObject): Single<CustomerMyOrdersModel>



    /**
     * Takes no parameters: the path "default" is resolved against the base URL, and the reply is
     * one DataStore object.
     */
    @GET("default")
    fun getDefaultData(
        ): Single<DataStore>



    @POST
    fun requestLoginCustomer(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        customerLoginRegisterRequestModel: CustomerLoginRegisterRequestModel
    ) : Single<CustomerLoginResponse>


    /**
     * Sends a typed registration model, not raw JSON, so the fields sent are exactly those the
     * converter writes from CustomerRegisterRequestModel.
     */
    @POST
    fun requestCustomerRegister(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        customerRegisterRequestModel: CustomerRegisterRequestModel
    ) : Single<CustomerRegisterResponse>


    @POST
    fun requestForgetPassword(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        requestForgetModel: CustomerForgetPaaawordRequestModel
    ) : Single<ForgetResonse>


    @GET
    fun getCustomerDashboardData(
        @Url url: String
    ):Single<List<DashboardResponseModel>>



    @GET
    fun getRewardReedemData(
        @Url url: String
    ):Single<RewardRedeem>


    @GET
    fun getCustomerSideMenuData(
        @Url url: String
    ):Single<List<CustomerSideMenuCategoryRespnse>>


    @GET
    fun getCustomerSideData(
        @Url url: String
    ):Single<List<CustomerSideMenuRespnse>>

    @GET
    fun getCustomerSideMenuPagesData(
        @Url url: String
    ):Single<List<CustomerSideMenuIncludeRespnse>>



    /**
     * Although the name begins with "get", this is a POST that carries the verification request in
     * its body.
     */
    @POST
    fun getCustomerUserVerify(
        @Header("Content-Type")
        contentType: String,
        @Url url: String,
        @Body
        customerUserVerifyRequest: CustomerUserVerifyRequest
    ): Single<CustomerUserVerifyReponse>


    @GET
    fun getRatingStars(
        @Url url: String
    ):Single<CustomerProductRatingResponse>


    /**
     * Sent as HTTP DELETE, but the reply is still parsed into the user details model.
     */
    @DELETE
    fun getAccountDelete(
        @Url url: String
    ):Single<CustomerUserDetailsModel>

    @GET
    fun getProductsReviewsList(
        @Url url: String
    ): Single<List<ProductReviewsResponseModel>>

    /**
     * Parses into ReviewModelClass, a type from a view package, while getProductsReviewsList uses
     * ProductReviewsResponseModel.
     */
    @GET
    fun getProductsReviewsDetailList(
        @Url url: String
    ): Single<List<ReviewModelClass>>
}
