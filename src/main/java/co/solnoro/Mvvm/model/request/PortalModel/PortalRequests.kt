package co.solnoro.Mvvm.model.request.PortalModel

// Portal request bodies that nothing builds yet.
class RequestSignUpModel
class RequestSignInModel
class RequestAppListModel
class RequestPortalFaceBookSignUpModel
class RequestPortalGoogleSignUpModel
class RequestPortalForgetPasswordModel
