package co.solnoro.Mvvm.model.response.PortalResponseModel

/** Sign-in, sign-up and the social sign-ins answer the portal user's session. */
class SignUpResponse(var message: String? = null, var data: PortalSession? = null)

/** The portal session: the token later calls send. */
class PortalSession(var token: String? = null)

// Portal replies whose fields nothing reads yet.
class CheckSignUpResponse
class PortalAppListCheckResponseModel

/** One page of the portal user's apps. */
class PortalAppListResponseModel(var data: PortalAppList? = null)

class PortalAppList(var apps: List<PortalAppData>? = null)

class PortalForgetPasswordResponse(var message: String? = null)
class PortalLogoutResponse(var message: String? = null)

/** One app of the portal user's paged app list: its name and the store it opens. */
data class PortalAppData(var app_name: String? = null, var client_id: String? = null, var client_secret: String? = null)
