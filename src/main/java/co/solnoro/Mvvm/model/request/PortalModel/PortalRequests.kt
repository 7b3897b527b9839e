package co.solnoro.Mvvm.model.request.PortalModel

/** The portal's sign-up: the new user's name, e-mail address and password. */
class RequestSignUpModel(
    var first_name: String? = null, var last_name: String? = null,
    var email: String? = null, var password: String? = null
)

class RequestSignInModel(var email: String? = null, var password: String? = null)

/** One page of the signed-in portal user's apps; the token is the one sign-in gave. */
class RequestAppListModel(var token: String? = null, var page: Int = 1, var per_page: Int = 20)

/** A Facebook account's e-mail address and name: the portal signs in its user, or creates one. */
class RequestPortalFaceBookSignUpModel(var email: String? = null, var first_name: String? = null, var last_name: String? = null)

/** A Google account's e-mail address and name: the portal signs in its user, or creates one. */
class RequestPortalGoogleSignUpModel(var email: String? = null, var first_name: String? = null, var last_name: String? = null)

class RequestPortalForgetPasswordModel(var email: String? = null)
