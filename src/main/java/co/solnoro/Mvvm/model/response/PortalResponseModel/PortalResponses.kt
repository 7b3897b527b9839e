package co.solnoro.Mvvm.model.response.PortalResponseModel

// Portal replies whose fields nothing reads yet.
class SignUpResponse
class CheckSignUpResponse
class PortalAppListResponseModel
class PortalAppListCheckResponseModel
class PortalForgetPasswordResponse
class PortalLogoutResponse

/** One app of the portal user's paged app list. */
class PortalAppData
