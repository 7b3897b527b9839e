/*
 * Shows a password-reset form that takes an e-mail address, styles every part of it from the
 * selected store's login theme, and sends the address to the forgot-password endpoint.
 * onViewCreated runs initViews before setUiColor, and that order matters because setUiColor tints
 * views that initViews looks up, including the lateinit background image and the non-null-asserted
 * back arrow. Submitting runs validate and then the inherited NetworkAPICall. getAPIB builds the
 * Ion request that carries the e-mail, SuccessCallBack returns to the previous screen, and
 * ErrorCallBack hides the progress indicator and toasts the message. Every navigation path casts
 * the host to LoginActivity.
 */
package co.solnoro.Login.fragment

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import co.solnoro.CustomViews.AppTextViewMedium
import co.solnoro.CustomViews.AppTextViewRegular
import co.solnoro.CustomViews.AppTextViewSemiBold
import co.solnoro.Login.activity.LoginActivity
import co.solnoro.ModelClasses.StoreModel.AppSettings
import co.solnoro.ModelClasses.StoreModel.AwsDirectory
import co.solnoro.ModelClasses.StoreModel.GeneralSettings
import co.solnoro.ModelClasses.StoreModel.LoginBackground
import co.solnoro.ModelClasses.StoreModel.LoginLogo
import co.solnoro.ModelClasses.StoreModel.LoginRegister
import co.solnoro.ModelClasses.StoreModel.LoginsignupScreen
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.R
import co.solnoro.Utils.Const
import co.solnoro.Utils.Helper
import co.solnoro.Utils.Network.API
import co.solnoro.Utils.SharedPreference
import co.solnoro.common.MainFragment
import co.solnoro.constants.Constants

import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.koushikdutta.ion.Ion
import com.koushikdutta.ion.builder.Builders

import org.json.JSONArray
import org.json.JSONObject

/**
 * Screen for requesting a password reset e-mail, themed from the selected store's settings.
 */
class ForgotPassword : MainFragment() {

    /**
     * Back arrow, looked up in initViews and then given a listener and a tint, both through
     * non-null assertions.
     */
    internal var iv_back: ImageView? = null
    private var api: API? = null
    internal var jsonObjToPass: String? = null
    internal var progressDialog: Dialog? = null
    /**
     * Host activity captured in initViews. Click handlers and callbacks cast it to LoginActivity,
     * so hosting this fragment in any other activity throws ClassCastException at those points.
     */
    internal var ctx: Context? = null

    internal var ll_back: LinearLayout? = null
    /**
     * lateinit, so reading it in setUiColor before initViews assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var forgotbackgroundimage: ImageView
    internal var atTheRate: ImageView? = null
    internal var homeText: TextView? = null
    internal var toolbarForgot: TextView? = null

    /**
     * Screen the user came from, read from preferences in initViews and cleared in onDestroy. The
     * values "cart" and "account" hide the guest home link.
     */
    private var location: String? = null
    internal var poweredRel: RelativeLayout? = null
    internal var poweredImage: ImageView? = null
    internal var checkwhitelabel: Int = 0


    private var store: StoreData? = null

    companion object {
        /**
         * Returns a fresh instance with no arguments, because all state comes from preferences
         * when the view is created.
         */
        fun newInstance(): Fragment =
            ForgotPassword()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_forgotpassword, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setUiColor()
    }

    private fun setUiColor() {
        // Falls back to an empty StoreData when no store is selected, so each theme lookup below
        // ends in its elvis defaults instead of failing on null.
        store = SharedPreference.getInstance().selectedStore
        if (store == null)
            store = StoreData()

        if (store != null) {
            val loginSignupModuleData = (store?.theme ?: Theme()).loginsignup_screen ?: LoginsignupScreen()
            if (((store?.theme ?: Theme()).loginsignup_screen ?: LoginsignupScreen()).login_screen_bg_image.isNullOrBlank()) {
                // An empty colour string gives a black background. A null colour takes the else
                // branch and still ends up black through the elvis default.
                if (loginSignupModuleData.login_screen_bg_color == "") {
                    requireView().findViewById<RelativeLayout>(R.id.parent_forgot)
                        .setBackgroundColor(Color.parseColor("#000000"))
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.parent_forgot)
                        .setBackgroundColor(
                            Color.parseColor(
                                Helper.colorcodeverify(
                                    loginSignupModuleData.login_screen_bg_color ?: "#000000"
                                )
                            )
                        )
                }

            } else {
                // Joins aws_url, user_id, app_id and the background directory with slashes, but
                // appends the file name directly after the directory, so the directory must end in
                // its own separator. For example, aws_url A, ids 5 and 9, directory "bg/" and
                // image "a.png" give "A/5/9/bg/a.png".
                val urlImg =
                    (store?.aws_url ?: "") + "/" + loginSignupModuleData.user_id.toString() + "/" + loginSignupModuleData.app_id.toString() + "/" + ((((store?.aws_directory
                        ?: AwsDirectory()).loginRegister ?: LoginRegister()).loginBackground
                        ?: LoginBackground()).background ?: "") + "" + loginSignupModuleData.login_screen_bg_image


                var opacity = loginSignupModuleData.opacity_color
                // Without an overlay colour the image itself is dimmed to 62% opacity. With one,
                // the image keeps full opacity and the child_forgot overlay carries the tint.
                if (opacity == null || opacity.length == 0) {
                    forgotbackgroundimage.alpha = 0.62f
                } else {
                    requireView().findViewById<RelativeLayout>(R.id.child_forgot)
                        .setBackgroundColor(Color.parseColor(loginSignupModuleData.opacity_color))

                    // Maps a percent to the 0–255 alpha range using integer division. For example,
                    // opacity_percent "40" gives 255*40/100 = 102, which is formatted as "102",
                    // parsed to 102.0, and then "102.0" loses ".0" and becomes 102 for the
                    // overlay's background. The !! and toInt throw unless the percent is present
                    // and numeric.
                    val alpha = ((255 * loginSignupModuleData.opacity_percent!!.toInt()) / 100).toDouble()

                    val percentage = String.format("%.0f", alpha)

                    val realOpacity: Double = percentage.toDouble()

                    Log.e("Opacity", realOpacity.toString())

                    val backgroundBorder = requireView().findViewById<RelativeLayout>(R.id.child_forgot).background
                    backgroundBorder.alpha = realOpacity.toString().replace(".0", "").toInt()
                }

                // Loads the remote background asynchronously, while the colour and alpha set above
                // apply at once.
                Glide.with(this).load(urlImg).into(forgotbackgroundimage)
            }

            // Both branches set the logo image and logo text to GONE. The text branch still fills
            // in and colours the text. The image branch builds the logo URL the same way as the
            // background URL, using the logo directory, and loads it into the hidden ImageView.
            if (loginSignupModuleData.login_screen_app_logo_image.isNullOrBlank()) {
                requireView().findViewById<ImageView>(R.id.logo_img).visibility = View.GONE
                requireView().findViewById<AppTextViewSemiBold>(R.id.logo_text).visibility = View.GONE
                requireView().findViewById<AppTextViewSemiBold>(R.id.logo_text).text =
                    loginSignupModuleData.login_screen_app_logo_text ?: ""
                if ((loginSignupModuleData.login_screen_app_logo_text_color ?: "") != "")
                    requireView().findViewById<AppTextViewSemiBold>(R.id.logo_text).setTextColor(
                        Color.parseColor(
                            Helper.colorcodeverify(
                                loginSignupModuleData.login_screen_app_logo_text_color ?: ("#000000")
                            )
                        )
                    )
            } else {
                requireView().findViewById<ImageView>(R.id.logo_img).visibility = View.GONE
                requireView().findViewById<AppTextViewSemiBold>(R.id.logo_text).visibility = View.GONE

                val urlImg =
                    (store?.aws_url ?: "") + "/" + loginSignupModuleData.user_id.toString() + "/" + loginSignupModuleData.app_id.toString() + "/" + ((((store?.aws_directory
                        ?: AwsDirectory()).loginRegister ?: LoginRegister()).loginLogo
                        ?: LoginLogo()).logo ?: "") + "" + (loginSignupModuleData.login_screen_app_logo_image
                        ?: "")
                Glide.with(this).load(urlImg).into(requireView().findViewById<ImageView>(R.id.logo_img))
            }

            // The secondary colour drives the e-mail field's tint, hint and text colour. The
            // primary colour below tints icons and headings, and the button colour is shared by
            // the submit background and the cancel text.
            val drawableList: ColorStateList = ColorStateList.valueOf(
                Color.parseColor(
                    Helper.colorcodeverify(
                        loginSignupModuleData.login_screen_secondary_color ?: "#000000"
                    )
                )
            )
            ViewCompat.setBackgroundTintList(requireView().findViewById<EditText>(R.id.inputEmailText), drawableList)
            requireView().findViewById<TextInputLayout>(R.id.forgotEmailInputLayout).setDefaultHintTextColor(drawableList)
            requireView().findViewById<TextInputLayout>(R.id.forgotEmailInputLayout).setBackgroundTintList(drawableList)
            atTheRate?.drawable?.setTint(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_primary_color ?: "#000000")))
            homeText?.setTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_primary_color ?: "#000000")))

            toolbarForgot?.setTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_primary_color ?: "#000000")))
            iv_back!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_primary_color)))
            requireView().findViewById<AppTextViewMedium>(R.id.forgotText).setTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_primary_color ?: "#000000")))
            requireView().findViewById<TextView>(R.id.forgotContent).setTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_primary_color ?: "#000000")))

            requireView().findViewById<EditText>(R.id.inputEmailText).setTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_secondary_color ?: "#000000")))
            requireView().findViewById<EditText>(R.id.inputEmailText).setHintTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_secondary_color ?: "#000000")))

            requireView().findViewById<Button>(R.id.submit)?.background?.setTint(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_button_color ?: "#000000")))
            requireView().findViewById<Button>(R.id.submit).setTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_button_text_color ?: "#000000")))

            requireView().findViewById<AppTextViewRegular>(R.id.cancel_action).setTextColor(Color.parseColor(Helper.colorcodeverify(loginSignupModuleData.login_screen_button_color ?: "#000000")))

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the stored origin screen, so a later read of Constants.location does not pick up
        // this visit's value.
        SharedPreference.getInstance().putString(Constants.location, "")

    }

    private fun initViews(v: View) {
        // Reading and logging share one try, so any exception is printed and location keeps
        // whatever the read assigned.
        try {
            location = SharedPreference.getInstance().getString(Constants.location)
            Log.e("Location", location!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        forgotbackgroundimage = v.findViewById<View>(R.id.forgotbackgroundimage) as ImageView
        atTheRate = v.findViewById<ImageView>(R.id.atTheRate)
        homeText = v.findViewById<TextView>(R.id.homeText)

        toolbarForgot = v.findViewById<TextView>(R.id.toolbarForgot)
        iv_back = v.findViewById<ImageView>(R.id.iv_back)
        ll_back = v.findViewById(R.id.ll_back)
        api = API.getInstance()

        ctx = activity


        // Only when guest browsing is enabled (flag 1) does this set the home link's visibility:
        // hidden when arriving from cart or account, shown otherwise. With any other flag,
        // including a missing one that defaults to 0, the layout's own visibility stays.
        if ((((((SharedPreference.getInstance().selectedStore ?: StoreData()).theme ?: Theme()).app_settings
                ?: AppSettings()).general_settings ?: GeneralSettings()).guest_browsing_allowed_bool ?: 0) == 1) {
            if (location!! == "cart" || location!! == "account") {
                homeText?.visibility = View.GONE
            } else {
                homeText?.visibility = View.VISIBLE

            }
        }
        homeText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Leaves the login flow as a guest. It opens NewMainActivity and finishes the
                // host, then stores the session flags as logged out, guest, not portal and not
                // first time.
                startActivity(Intent(ctx, NewMainActivity::class.java))
                (ctx as LoginActivity).finish()
                SharedPreference.getInstance().putBoolean(Constants.LOGIN_SESSION, false)
                SharedPreference.getInstance().putBoolean(Constants.IS_GUEST, true)
                SharedPreference.getInstance().putBoolean(Constants.IS_PORTAL, false)
                SharedPreference.getInstance().putBoolean(Constants.IS_NOT_FIRSTITME, true)
            }

        })

        requireView().findViewById<Button>(R.id.submit).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                if (validate()) {
                    // The empty JsonObject is only the request argument. The e-mail body itself is
                    // built in getAPIB from the field's current text.
                    NetworkAPICall(api!!.API_FORGOT_PASSWORD, true, Const.POST, JsonObject())

                }
            }
        })

        // Cancel, the back arrow and its container all route to the host's back press.
        requireView().findViewById<AppTextViewRegular>(R.id.cancel_action).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                (ctx as LoginActivity).onBackPressed()
            }
        })

        iv_back!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (ctx as LoginActivity).onBackPressed()
            }
        })

        ll_back!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                (ctx as LoginActivity).onBackPressed()
            }
        })


    }

    private fun validate(): Boolean {

        // When the address is rejected, the field gets focus and the valid_email error, and no
        // request is sent.
        if (!Helper.isValidEmailCom(requireView().findViewById<EditText>(R.id.inputEmailText).text.toString())) {
            requireView().findViewById<EditText>(R.id.inputEmailText).requestFocus()
            requireView().findViewById<EditText>(R.id.inputEmailText).error = getString(R.string.valid_email)
            return false
        }

        return true
    }


    override fun getAPIB(apitype: String, method: String, apiRequest: JsonObject): Builders.Any.B? {
        // Builds a request only for the forgot-password endpoint, with a JSON body of the form
        // {"email": field text} and a 15-second timeout. Any other apitype yields null.
        if (apitype == api!!.API_FORGOT_PASSWORD) {

            val mJsonParams = JsonObject()
            mJsonParams.addProperty("email", requireView().findViewById<EditText>(R.id.inputEmailText).text.toString())

            Log.e("REQUEST", mJsonParams.toString())
            return Ion.with(this)
                .load(api!!.API_FORGOT_PASSWORD)
                .setTimeout(15000)
                .setJsonObjectBody(mJsonParams) as Builders.Any.B
        }

        return null
    }

    override fun SuccessCallBack(
        json: JSONObject,
        apitype: String,
        method: String,
        jsonArray: JSONArray,
        apiRequest: JsonObject
    ) {
        // Any successful response for this endpoint returns to the previous screen without reading
        // the response body.
        if (apitype == api!!.API_FORGOT_PASSWORD) {
            (ctx as LoginActivity).onBackPressed()
        }

    }

    override fun ErrorCallBack(message: String, apitype: String) {
        // mprogress comes from MainFragment. It is hidden before the message is toasted with the
        // host context.
        mprogress.hide()
        Toast.makeText(ctx, message, Toast.LENGTH_SHORT).show()
    }


}
