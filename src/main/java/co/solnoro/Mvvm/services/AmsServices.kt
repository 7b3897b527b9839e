/*
 * Wraps three injected network interfaces behind one class, so that callers receive each
 * endpoint's response as an RxJava Single. Most store methods build a route in one of two ways.
 * Either they read a path stored in NewSharedPreference under a Constants key and append the
 * caller's string as a query, a path segment or both, or they take a complete url from the caller.
 * Most methods log the url with Log.e before the call. Every method returns the interface's Single
 * without scheduling or subscribing it, so threading and error handling belong to the caller.
 * Body-carrying store calls add a fixed "application/json" argument, while the portal and Google
 * methods pass only a request model.
 */
package co.solnoro.Mvvm.services

import android.util.Log

import co.solnoro.Mvvm.model.CustomerExtraData
import co.solnoro.Mvvm.model.CustomerProductRatingResponse
import co.solnoro.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import co.solnoro.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import co.solnoro.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import co.solnoro.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import co.solnoro.Mvvm.model.request.PortalModel.RequestAppListModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestSignInModel
import co.solnoro.Mvvm.model.request.PortalModel.RequestSignUpModel
import co.solnoro.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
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
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import co.solnoro.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerUserVerifyReponse
import co.solnoro.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import co.solnoro.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import co.solnoro.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import co.solnoro.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import co.solnoro.Mvvm.model.response.Pages.PagesData
import co.solnoro.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.DataStore
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
import co.solnoro.Mvvm.model.response.PortalResponseModel.SignUpResponse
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
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.views.activity.ProductActivity.ui.main.ReviewModelClass

import com.example.mvvmsamplebypraroop.di.DaggerApiComponent
import com.google.gson.JsonObject

import io.reactivex.Single

import javax.inject.Inject

class AmsServices {
    /**
     * Injection runs inside the constructor, so the three lateinit fields below are set before any
     * method can be called. Declaring them after init does no harm, because a lateinit property
     * has no initializer that could overwrite the injected value. Each new AmsServices builds a
     * fresh component with create() rather than sharing one.
     */
    init {
        DaggerApiComponent.create().inject(this)
    }
    /**
     * Store interface used by every method that takes or builds a url; the route comes from the
     * caller or from a stored path, never from AmsApi alone, except in getDefaultData.
     */
    @Inject
    lateinit var api : AmsApi
    /**
     * Used only by the portal and checkportal methods, which pass a request model and no url, so
     * their routes are fixed by PortalAmsApi.
     */
    @Inject
    lateinit var apiPortal : PortalAmsApi
    /**
     * Used only by changeGoogleLogin.
     */
    @Inject
    lateinit var apiPortalGoogle : PortalSocialApi

    /**
     * Takes no argument and logs nothing, so the route is wholly defined by AmsApi.
     */
    fun getDefaultData(): Single<DataStore> = api.getDefaultData()
    /**
     * url is logged and passed through unchanged, so the caller supplies the complete route,
     * including any query.
     */
    fun getRedeemData(url:String): Single<RewardRedeem> {
        Log.e("RewardData",url)
        return  api.getRewardReedemData(url)
    }
    /**
     * The stored path is re-read from preferences on every call, so a changed value applies to the
     * next request. The request path is customerSideMenuApi plus "?" plus menuKey; for example,
     * menuKey "slug=main" gives "<path>?slug=main". menuKey is appended unencoded, so it must
     * already be in key=value form.
     */
    fun getSideMenuData(menuKey:String): Single<List<CustomerSideMenuRespnse>> {
        Log.e("SideMenuApi",NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK)+ NewSharedPreference.getInstance().getString(
            Constants.customerSideMenuApi)+"?"+menuKey)
        return  api.getCustomerSideData( NewSharedPreference.getInstance().getString(
            Constants.customerSideMenuApi)+"?"+menuKey)
    }
    /**
     * url is passed through as given; unlike getSideMenuData, nothing is read from preferences
     * here.
     */
    fun getSideMenuCatData(url:String): Single<List<CustomerSideMenuCategoryRespnse>> {
        Log.e("SideMenuCategoryUrl",url)
        return  api.getCustomerSideMenuData(url)
    }
    /**
     * Same shape as getSideMenuData, but on the stored pages path: stringvalue is the entire query
     * after "?".
     */
    fun getSideMenuPagesData(stringvalue:String): Single<List<CustomerSideMenuIncludeRespnse>> {
        Log.e("SideMenuPagesData",NewSharedPreference.getInstance().getString(Constants.customerSideMenuPagesApi)+"?"+stringvalue)
        return  api.getCustomerSideMenuPagesData( NewSharedPreference.getInstance().getString(
            Constants.customerSideMenuPagesApi)+"?"+stringvalue)
    }
    /**
     * stringvalue becomes a path segment after "/". getSubmitCouponValidationmessage builds the same URL and
     * differs only in the response type it parses.
     */
    fun getSubmitCouponData(stringvalue:String): Single<List<CouponResponseModel>> {
        // The coupon code is appended verbatim with no encoding. For example, a stored path
        // "coupons" with stringvalue "SAVE10" gives "coupons/SAVE10", so a "/" or "?" inside the
        // code would change the route.
        Log.e("CouponApi",NewSharedPreference.getInstance().getString(Constants.couponApi)+"/"+stringvalue)
        return  api.getCustomerSubmitCouponData(NewSharedPreference.getInstance().getString(Constants.couponApi)+"/"+stringvalue)
    }
    fun getSubmitCouponValidationmessage(stringvalue:String): Single<CouponMessageResponseModel> {
        Log.e("CouponApi",NewSharedPreference.getInstance().getString(Constants.couponApi)+"/"+stringvalue)
        return  api.getCustomerSubmitCouponMessage(NewSharedPreference.getInstance().getString(Constants.couponApi)+"/"+stringvalue)
    }
    /**
     * Always requests page 1 with 50 items. stringvalue follows per_page=50 with no separator, so
     * it must begin with "&": "&category=7" gives "?page=1&per_page=50&category=7".
     */
    fun getProductList(stringvalue:String): Single<List<ProductResonseModel>> {
        Log.e("ProductSearchApi",NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"?page=1&per_page=50"+stringvalue)
        return  api.getProductsList(NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"?page=1&per_page=50"+stringvalue)
    }
    /**
     * No separator is inserted between the custom-post path and stringvalue, so the caller
     * supplies the leading "/" or "?". The result is parsed through the same getProductsList call
     * that the product routes use.
     */
    fun getProductFromBottomList(stringvalue:String): Single<List<ProductResonseModel>> {
        Log.e("BottomProductProduct",NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+stringvalue)
        return  api.getProductsList(NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+stringvalue)
    }
    /**
     * Paging values are passed straight through as strings. pageStartCount "2", pageEndCount "10"
     * and stringvalue "55" give "?page=2&per_page=10&product_id=55". Despite its name,
     * pageEndCount is the page size, not a last index.
     */
    fun getProductReviewList(pageStartCount:String,pageEndCount:String,stringvalue:String): Single<List<ReviewModelClass>> {
        Log.e("ProductReviewsApi",NewSharedPreference.getInstance().getString(Constants.getCustomerProductReviewApi)+"?page="+pageStartCount+"&per_page="+pageEndCount+"&product_id="+stringvalue)
        return  api.getProductsReviewsDetailList(NewSharedPreference.getInstance().getString(Constants.getCustomerProductReviewApi)+"?page="+pageStartCount+"&per_page="+pageEndCount+"&product_id="+stringvalue)
    }
    /**
     * Differs from getNewProductSearchList only in which stored path it reads; both treat
     * stringvalue as the whole query and parse the same product list model.
     */
    fun getProductSearchList(stringvalue:String): Single<List<ProductResonseModel>> {
        Log.e("SearchProductsApi",NewSharedPreference.getInstance().getString(Constants.getCustomerSearchProductApi)+"?"+stringvalue)
        return  api.getProductsList(NewSharedPreference.getInstance().getString(Constants.getCustomerSearchProductApi)+"?"+stringvalue)
    }
    /**
     * Uses the general products path with stringvalue as the full query, so, unlike
     * getProductList, no default paging is added.
     */
    fun getNewProductSearchList(stringvalue:String): Single<List<ProductResonseModel>> {
        Log.e("ProductsApi",NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"?"+stringvalue)
        return  api.getProductsList(NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"?"+stringvalue)
    }
    /**
     * stringvalue is a product id placed as a path segment: "42" gives
     * "<products>/42/variations?per_page=100". This asks for up to 100 variations in one page and
     * fetches no further pages.
     */
    fun getAttributesProductList(stringvalue:String): Single<List<ProductResonseModel>> {
        Log.e("attributesUrl",NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"/"+stringvalue+"/variations?per_page=100")
        return  api.getProductsList(NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"/"+stringvalue+"/variations?per_page=100")
    }
    /**
     * stringvalue becomes the include value, so the caller must join the related ids in the form
     * the server accepts for that parameter.
     */
    fun getCustomerRelatedProductData(stringvalue:String): Single<List<ProductResonseModel>> {
        Log.e("RelatedProduct",NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"?include="+stringvalue)
        return  api.getProductsList(NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)+"?include="+stringvalue)
    }
    /**
     * Returns one model rather than a list because the id is a path segment: "42" gives "<details
     * path>/42".
     */
    fun getCustomerProductDetailsData(stringvalue:String): Single<ProductResonseModel> {
        Log.e("ProductDetails",NewSharedPreference.getInstance().getString(Constants.getCustomerDetailsApi)+"/"+stringvalue)
        return  api.getProductsDetails(NewSharedPreference.getInstance().getString(Constants.getCustomerDetailsApi)+"/"+stringvalue)
    }
    /**
     * Same page, per_page and product_id layout as getProductReviewList, but on the
     * getCustomerReviewApi path and parsed into ProductReviewsResponseModel.
     */
    fun getCustomerReviesProductData(page:String,perPage:String,productId:String): Single<List<ProductReviewsResponseModel>> {
        Log.e("ReviewsUrl",NewSharedPreference.getInstance().getString(Constants.getCustomerReviewApi)+"?page="+page+"&per_page="+perPage+"&product_id="+productId)
        return  api.getProductsReviewsList(NewSharedPreference.getInstance().getString(Constants.getCustomerReviewApi)+"?page="+page+"&per_page="+perPage+"&product_id="+productId)
    }
    /**
     * getBlogList, getBlogData and getRelatedBlogList all read getBlogsApi. The first two take the
     * whole query and differ only in the AmsApi method they call; getRelatedBlogList fixes the
     * parameter name to categories.
     */
    fun getBlogList(stringvalue:String): Single<List<BlogListResponseModel>> {
        Log.e("BlogsApi",NewSharedPreference.getInstance().getString(Constants.getBlogsApi)+"?"+stringvalue)
        return  api.getBlogList(NewSharedPreference.getInstance().getString(Constants.getBlogsApi)+"?"+stringvalue)
    }
    fun getRelatedBlogList(stringvalue:String): Single<List<BlogListResponseModel>> {
        Log.e("BlogsApis",NewSharedPreference.getInstance().getString(Constants.getBlogsApi)+"?categories="+stringvalue)
        return  api.getBlogList(NewSharedPreference.getInstance().getString(Constants.getBlogsApi)+"?categories="+stringvalue)
    }
    fun getBlogData(stringvalue:String): Single<List<BlogListResponseModel>> {
        Log.e("BlogData",NewSharedPreference.getInstance().getString(Constants.getBlogsApi)+"?"+stringvalue)
        return  api.getBlogData(NewSharedPreference.getInstance().getString(Constants.getBlogsApi)+"?"+stringvalue)
    }
    /**
     * getPageData and getPageData_ build identical pages urls and differ only in which AmsApi
     * method receives the url.
     */
    fun getPageData(stringvalue:String): Single<List<BlogListResponseModel>> {
        Log.e("GetPagesData",NewSharedPreference.getInstance().getString(Constants.getPagesApi)+"?"+stringvalue)
        return  api.getPageData(NewSharedPreference.getInstance().getString(Constants.getPagesApi)+"?"+stringvalue)
    }
    fun getPageData_(stringvalue:String): Single<List<BlogListResponseModel>> {
        Log.e("GetPagesData_",NewSharedPreference.getInstance().getString(Constants.getPagesApi)+"?"+stringvalue)
        return  api.getPageData_(NewSharedPreference.getInstance().getString(Constants.getPagesApi)+"?"+stringvalue)
    }
    /**
     * Fetches one post by path segment, hence a single model: stringvalue "15" gives "<custom post
     * path>/15".
     */
    fun getCustomPostData(stringvalue:String): Single<BlogListResponseModel> {
        Log.e("GetCustomPostData",NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+"/"+stringvalue)
        return  api.getCustomPostData(NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+"/"+stringvalue)
    }
    /**
     * The star-ratings route the store configuration names, stringvalue its whole query.
     */
    fun getRatingStars(stringvalue: String): Single<CustomerProductRatingResponse>{
        Log.e("RatingStartApi",NewSharedPreference.getInstance().getString(Constants.getCustomerProductReviewStarRating)+"?"+stringvalue)
        return  api.getRatingStars( NewSharedPreference.getInstance().getString(Constants.getCustomerProductReviewStarRating)+"?"+stringvalue)
    }
    /**
     * stringvalue is placed after "/" and is followed directly by "&page=1&per_page=50", so it
     * must already contain its own "?". For example, "books?tag=3" gives
     * "<path>/books?tag=3&page=1&per_page=50".
     */
    fun getTaxonomyList(stringvalue:String): Single<List<BlogListResponseModel>> {
        Log.e("TaxonomyList",NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+stringvalue+"&page=1&per_page=50")
        return  api.getTaxonomyList(NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+"/"+stringvalue+"&page=1&per_page=50")
    }
    /**
     * Here the code starts the query with "?&", so stringvalue must be a bare path segment with no
     * query of its own: "about" gives "<pages path>/about?&page=1&per_page=50".
     */
    fun getPagesListList(stringvalue:String): Single<List<PagesData>> {
        Log.e("PagesDataListPage",NewSharedPreference.getInstance().getString(Constants.getPagesApi)+stringvalue+"?&page=1&per_page=50")
        return  api.getPagesList(NewSharedPreference.getInstance().getString(Constants.getPagesApi)+"/"+stringvalue+"?&page=1&per_page=50")
    }
    /**
     * Reads the custom-post path rather than the pages path, and follows getTaxonomyList's rule
     * that stringvalue brings its own "?". It still parses the result as PagesData.
     */
    fun getPagesListList1(stringvalue:String): Single<List<PagesData>> {
        Log.e("PagesDataList",NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+stringvalue+"&page=1&per_page=50")
        return  api.getPagesList(NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+"/"+stringvalue+"&page=1&per_page=50")
    }
    /**
     * No paging is added; stringvalue after the "/" decides the whole remaining route and query.
     */
    fun getBottomSearchList(stringvalue:String): Single<List<BottomSearchListData>> {
        Log.e("TaxonomyList",NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+stringvalue)
        return  api.getSearchList(NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+"/"+stringvalue)
    }
    /**
     * stringvalue is a bare segment and the code opens the query itself, requesting page 1 with up
     * to 100 terms.
     */
    fun getTaxonomyCategoryList(stringvalue:String): Single<List<CategoriesTaxonomy>> {
        Log.e("TaxonomyList",NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+stringvalue+"?page=1&per_page=100")
        return  api.getTagsTaxonomyList(NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)+"/"+stringvalue+"?page=1&per_page=100")
    }
    /**
     * This method and the account, checkout, logout, country, order and payment calls below take a
     * complete url from the caller and add nothing to it.
     */
    fun getAuthCookies(stringvalue: String): Single<CustomerAuthCookiesResponse>{
        Log.e("AuthCookies",stringvalue)
        return  api.getAuthCookies(stringvalue)
    }
    fun getAccountDelete(stringvalue: String): Single<CustomerUserDetailsModel>{
        Log.e("deleteAccount",stringvalue)
        return  api.getAccountDelete(stringvalue)
    }
    fun getUserDetails(stringvalue: String): Single<CustomerUserDetailsModel>{
        Log.e("UserProfileDetails",stringvalue)
        return  api.getUserDetails(stringvalue)
    }
    fun getCheckoutFields(stringvalue: String): Single<CustomerCheckoutFields>{
        Log.e("CheckOutField",stringvalue)
        return api.getCheckoutFields(stringvalue)
    }
    fun getUserLogout(stringvalue: String):Single<CustomerUserDetailsModel>{
        Log.e("LogoutApi",stringvalue)
        return  api.getUserLogout(stringvalue)
    }
    fun getCountryData(stringvalue: String): Single<List<CustomerCountryDataResponse>>{
        Log.e("CountryApi",stringvalue)
        return  api.getCountryData(stringvalue)
    }
    fun getMyOrders(stringvalue: String): Single<List<CustomerMyOrdersModel>>{
        Log.e("MyOrder",stringvalue)
        return  api.getMyOrders(stringvalue)
    }
    /**
     * Unlike the other routes built from preferences, this one prefixes the stored
     * AMS_WEBSITE_LINK, so stringvalue is only the remainder of the route after the site link.
     */
    fun getAttributes(stringvalue: String): Single<List<CustomerExtraData>>{
        Log.e("AttributesApi",NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK)+stringvalue)
        return  api.getAttributes(NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK)+stringvalue)
    }
    fun getPaymentMethods(stringvalue: String): Single<List<PaymentMethodsResponse>>{
        Log.e("PaymentOptionApi",stringvalue)
        return  api.getPaymentMethods(stringvalue)
    }
    /**
     * Setting and dashboard urls are passed through unchanged, and each response is parsed as a
     * list.
     */
    fun getSettingData(url:String): Single<List<SettingResponse>> {
        Log.e("SettingApi",url)
        return  api.getCustomerSettingData(url)
    }
    fun getDashboardData(url:String):Single<List<DashboardResponseModel>>{
        Log.e("DashBoardUrl",url)
        return  api.getCustomerDashboardData(url)
    }


    /**
     * Body-carrying store calls pass the literal "application/json" first, then the caller's url,
     * then the request body. Only the url is logged, not the body.
     */
    fun getCustomerForgetPassword(url:String,customerForgetPaaawordRequestModel:CustomerForgetPaaawordRequestModel): Single<ForgetResonse> {
        Log.e("ForgetPasswordApi",url)
        return api.requestForgetPassword("application/json",url,customerForgetPaaawordRequestModel)

    }
    fun getCustomerRegister(url:String,customerRegisterRequestModel:CustomerRegisterRequestModel): Single<CustomerRegisterResponse> {
        Log.e("RegisterUrl",url)
        return api.requestCustomerRegister("application/json",url,customerRegisterRequestModel)

    }
    fun getCustomerLogin(url:String,customerloginRegisterrequestmodel:CustomerLoginRegisterRequestModel): Single<CustomerLoginResponse> {
        Log.e("LoginUrl",url)
        return api.requestLoginCustomer("application/json",url,customerloginRegisterrequestmodel)

    }
    /**
     * The order body is a raw JsonObject rather than a typed model, so its field names are checked
     * only by the server. The guest variant below has the same shape but calls a separate AmsApi
     * method.
     */
    fun getCreateOrder(url:String,createOrderRequest: JsonObject):Single<CustomerCreateOrderResponse>{
        Log.e("CreateOrder",url)
        return api.getCreateOrder("application/json",url,createOrderRequest)
    }
    fun getCreateGuestOrder(url:String, createOrderGuestRequest: JsonObject):Single<CustomerCreateOrderResponse>{
        Log.e("CreateGuestOrder",url)
        return api.getCreateGuestOrder("application/json",url,createOrderGuestRequest)

    }
    /**
     * Sends a typed ShippingMethodsRequest and parses the reply as a list of
     * ShippingMethodsResponse.
     */
    fun getApplicableShippingMethods(url:String, shippingMethodRequest: ShippingMethodsRequest):Single<List<ShippingMethodsResponse>>{
        Log.e("ApplicableShippingRequest",url)
        return api.getApplicableShippingMethods("application/json",url,shippingMethodRequest)
    }
    fun getCustomerUserVerify(url:String,customerUserVerifyRequest:CustomerUserVerifyRequest): Single<CustomerUserVerifyReponse> {
        Log.e("UserVerify",url)
        return api.getCustomerUserVerify("application/json",url,customerUserVerifyRequest)

    }
    /**
     * Portal calls and their check variants take only a request model: no url is built, nothing is
     * logged and no "application/json" argument is passed. reviewSubmit on the next line instead
     * goes to the store interface with a url.
     */
    fun portalSignUp(request: RequestSignUpModel): Single<SignUpResponse> = apiPortal.requestPortal(request)
    fun reviewSubmit(url:String,request: ReviewSubmitModel): Single<SubmitReviewSubmitResponse> = api.submitReview("application/json",url,request)
    fun portalSignIn(request: RequestSignInModel): Single<SignUpResponse> = apiPortal.requestSignInPortal(request)
    /**
     * Sends the same RequestSignInModel type as portalSignIn but parses a CheckSignUpResponse, so
     * one request object can serve both calls.
     */
    fun checkportalSignIn(request: RequestSignInModel): Single<CheckSignUpResponse> = apiPortal.checkrequestSignInPortal(request)
    /**
     * The logout body is a raw JsonObject that the caller builds.
     */
    fun portalLogout(logoutRequest : JsonObject): Single<PortalLogoutResponse> = apiPortal.portalLogout(logoutRequest)
    fun changePassword(url:String,chngPass: CustomerChangePasswordRequest):Single<CustomerChangePasswordResponse>{
        Log.e("ChangePassword",url)
        return api.changePassword("application/json",url,chngPass)
    }
    /**
     * The only call routed through apiPortalGoogle; it takes no url and logs nothing.
     */
    fun changeGoogleLogin(googleLoginRequest: CustomerGoogleLogInRequest):Single<CustomerGoogleLoginResponse>{
        return apiPortalGoogle.googleLogin(googleLoginRequest)
    }
    fun sendProfileData(url:String,profileRequest: CustomerEditProfileRequest):Single<CustomerUserDetailsModel>{
        Log.e("EditProfileData",url)
        return api.sendProfileData("application/json",url,profileRequest)
    }
    fun portalFaceBookSignUp(request: RequestPortalFaceBookSignUpModel): Single<SignUpResponse> = apiPortal.requestFaceBookSignupPortal(request)
    fun portalGoogleSignUp(request: RequestPortalGoogleSignUpModel): Single<SignUpResponse> = apiPortal.requestGoogleSignupPortal(request)
    fun portalForgetPassword(request: RequestPortalForgetPasswordModel): Single<PortalForgetPasswordResponse> = apiPortal.requestPortalForgetPassword(request)
    fun portalAppList(request: RequestAppListModel): Single<PortalAppListResponseModel> = apiPortal.requestAppListPortal(request)
    /**
     * Shares RequestAppListModel with portalAppList, differing only in the endpoint method and the
     * response model.
     */
    fun checkportalAppList(request: RequestAppListModel): Single<PortalAppListCheckResponseModel> = apiPortal.requestcheckAppListPortal(request)

    /**
     * Menu and blog category urls are passed through as given and parse into the same
     * CustomerCategoryResponseModel list, through different AmsApi methods.
     */
    fun getCustomerMenuCatData(url:String): Single<List<CustomerCategoryResponseModel>> {
        Log.e("CustomerMenuCategoryDate",url)
        return  api.getCustomerCategoryData(url)
    }
    fun getCustomerBlogCatData(url:String): Single<List<CustomerCategoryResponseModel>> {
        Log.e("BlogData",url)
        return  api.getCustomerBlogCategoryData(url)

    }
    /**
     * Reward redemption, cart verification and order details each send a caller-built JsonObject
     * with "application/json" and the caller's url.
     */
    fun reedeemReward(url:String,redeemRequest: JsonObject):Single<List<RewardRedeemResponseModel>>{
        Log.e("RedeemRewardApi",url)
        return api.reedeemReward("application/json",url,redeemRequest)
    }
    fun verifyCartItem(url: String, cartRequest: JsonObject):Single<VerifyCartItem>{
        Log.e("VerifyCartItems",url)
        return api.verifyCartItem("application/json",url,cartRequest)
    }

    fun orderDetails(url: String, orderDetails: JsonObject) : Single<CustomerMyOrdersModel>{
        Log.e("OrderDetails",url)
        return api.orderDetails("application/json",url,orderDetails)
    }

    /**
     * Unlike the other body-carrying calls, this one passes only url and body to AmsApi, with no
     * "application/json" argument and no log line.
     */
    fun updateOrder(url: String, order: JsonObject): Single<CustomerMyOrdersModel> = api.updateOrder(url, order)
}
