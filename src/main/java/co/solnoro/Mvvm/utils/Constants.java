package co.solnoro.Mvvm.utils;

/** Preference and bundle keys (each value is its own name), and a few app values. */
public final class Constants {
    private Constants() {}

    // Store identity and app version.
    public static final String AMS_CLIENT_ID = "AMS_CLIENT_ID", AMS_CLIENT_SECRET = "AMS_CLIENT_SECRET",
            AMS_WEBSITE_LINK = "AMS_WEBSITE_LINK", VERSIONNAME = "VERSIONNAME", IS_PORTAL_SESSION = "IS_PORTAL_SESSION";
    /** The portal session's token (with IS_PORTAL_SESSION). */
    public static final String PORTAL_TOKEN = "PORTAL_TOKEN";
    /** Sent as the X-App-Code-Ver header. */
    public static final String APP_CODE_VERSION = "1";

    // Store endpoint URLs, filled from the store configuration's route table.
    public static final String getLoginApi = "getLoginApi", getRegisterApi = "getRegisterApi",
            dashBoardApi = "dashBoardApi", getCountryApi = "getCountryApi",
            getPaymentGateWayApi = "getPaymentGateWayApi", getCustomerSettingApi = "getCustomerSettingApi",
            getApplicableShippingApi = "getApplicableShippingApi", getVerifyCartItemApi = "getVerifyCartItemApi",
            getOrderDetailsApi = "getOrderDetailsApi", getCreateGuestOrderApi = "getCreateGuestOrderApi",
            getCreateOrderApi = "getCreateOrderApi", getMyOrderApi = "getMyOrderApi", couponApi = "couponApi",
            customerSideMenuApi = "customerSideMenuApi", customerGetAllCategoryApi = "customerGetAllCategoryApi",
            getBlogsApi = "getBlogsApi", getPagesApi = "getPagesApi", customerSideMenuPagesApi = "customerSideMenuPagesApi",
            getAllBlogCategoryApi = "getAllBlogCategoryApi", customerRewardsSettingApi = "customerRewardsSettingApi",
            getEffectiveDiscountApi = "getEffectiveDiscountApi", getCustomPostApi = "getCustomPostApi",
            getCustomPostDetailsApi = "getCustomPostDetailsApi", getVerifyUserApi = "getVerifyUserApi",
            getUserProfileApi = "getUserProfileApi", getUserProfileDetailsApi = "getUserProfileDetailsApi",
            getUserAuthApi = "getUserAuthApi", getUserChangePasswordApi = "getUserChangePasswordApi",
            logoutApi = "logoutApi", getCheckOutFieldApi = "getCheckOutFieldApi",
            customerForgetPasswordApi = "customerForgetPasswordApi", getCustomerProductsApi = "getCustomerProductsApi",
            getCustomerProductReviewApi = "getCustomerProductReviewApi",
            getCustomerSearchProductApi = "getCustomerSearchProductApi", getCustomerDetailsApi = "getCustomerDetailsApi",
            getCustomerReviewApi = "getCustomerReviewApi",
            getCustomerProductReviewStarRating = "getCustomerProductReviewStarRating",
            getCustomerProductSubmitReviewApi = "getCustomerProductSubmitReviewApi";

    // The store-load result and store-wide settings.
    public static final String defaultFailCode = "defaultFailCode", defaultFail = "defaultFail",
            currencySymbolKey = "currencySymbolKey", SHIPPING_ENABLE = "SHIPPING_ENABLE",
            languageCode = "languageCode", screenSize = "screenSize", location = "location";
    /** The store's currency symbol, decoded from its HTML entity when the store loads. */
    public static String currencySymbol = "";

    // The bottom-menu item a screen opens with.
    public static final String bottomItemType = "bottomItemType", slug = "slug", itemId = "itemId",
            item_title = "item_title", rest_base = "rest_base", item_name = "item_name", post_type = "post_type",
            SECTION_NAME_LABEL = "SECTION_NAME_LABEL";

    /** "1" once a product or blog list has loaded; read both as a field and as a call. */
    public static final String isLoadStatus = "isLoadStatus";

    public static String isLoadStatus() {
        return isLoadStatus;
    }
}
