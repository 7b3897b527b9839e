/*
 * Runs the login screen. onCreate starts NewRelic, reads the stored return target once into
 * location, commits a sign-in fragment into R.id.container, and tints the status bar from the
 * selected store's theme. Back presses go through onCustomBackPress. It picks the next fragment
 * from the type of the one now in the container, or it leaves for the cart or account screen based
 * on the target read at start. Location handling is spread over the permission results,
 * REQUEST_CHECK_SETTINGS in onActivityResult and a GPS request in getUserLocation. The return
 * target kept in SharedPreference under Constants.location is shared state that both back
 * navigation and onDestroy reset to an empty string.
 */
package co.solnoro.Login.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import co.solnoro.Mvvm.views.activity.MyAccount.CustomerMyAccountActivity
import co.solnoro.Login.fragment.ForgotPassword
import co.solnoro.Login.fragment.TermsAndConditions
import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.ModelClasses.StoreModel.StoreData
import co.solnoro.ModelClasses.StoreModel.Theme
import co.solnoro.Mvvm.views.fragment.CustomerForgotPasswordFragment
import co.solnoro.Mvvm.views.fragment.CustomerSigninFragment as Signin
import co.solnoro.Mvvm.views.fragment.CustomerSigninFragment as Signup
import co.solnoro.Mvvm.views.fragment.CustomerSigninFragment as SocialSignIn
import co.solnoro.Mvvm.views.fragment.CustomerSigninFragment as SocialSignUp
import co.solnoro.NewScreens.NewCartActivity
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants
import co.solnoro.services.LocationService
import com.newrelic.agent.android.FeatureFlag
import com.newrelic.agent.android.NewRelic

/**
 * Hosts the sign-in and sign-up fragments in R.id.container. On back from the sign-in screen, it
 * sends the user to the stored return target ("cart" or "account"). The social and e-mail sign-in and
 * sign-up are one screen, CustomerSigninFragment, whose reset link opens CustomerForgotPasswordFragment.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Set by addFrag to the instance the fragment getter returned.
     */
    var mFragment: Fragment? = null
    internal var backPressed: Long = 0
    /**
     * Builds a new instance on every read, so two reads never give the same object.
     */
    private val fragment: Fragment?
        get() = SocialSignIn.newInstance()

    internal lateinit var myLocation: Geocoder
    private var location: String? = null
    /**
     * Theme style of the selected store; its header_primary_color sets the status bar color.
     */
    private var baseStyle: BaseStyle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        NewRelic.enableFeature(FeatureFlag.DefaultInteractions)
        NewRelic.withApplicationToken(
            "YOUR_NEWRELIC_APPLICATION_TOKEN"
        ).withLoggingEnabled(true)
            .start(this.application)
        // initviews runs before addFrag, so location is already read when the first fragment is
        // shown.
        initviews()
        addFrag()
        setUiColor()
        baseStyle = SharedPreference.instance.selectedStore?.theme?.base_style
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(Helper.colorcodeverify(baseStyle?.header_primary_color))
        }
    }

    /**
     * Each grant goes on to configLocation only if Helper.verifyPermission accepts the other
     * location permission under that permission's own code. For example, a grant for code 11
     * (fine) checks coarse with code 12. Codes that are not one of the two go to super.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        when (requestCode) {

            MY_PERMISSION_FINE_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!Helper.verifyPermission(Manifest.permission.ACCESS_COARSE_LOCATION, this, MY_PERMISSION_COARSE_LOCATION))
                    return
                configLocation()
            }
            MY_PERMISSION_COARSE_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!Helper.verifyPermission(Manifest.permission.ACCESS_FINE_LOCATION, this, MY_PERMISSION_FINE_LOCATION))
                    return
                configLocation()
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }

    }

    private fun setUiColor() {
        // Fall back to empty defaults when no store or theme is selected
        baseStyle =
            ((SharedPreference.instance.selectedStore ?: StoreData()).theme ?: Theme()).base_style
        // statusBarColor exists from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the
        // color to be drawn, and the translucent flag is cleared so it does not override the
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = Color.parseColor(
                Helper.colorcodeverify(
                    baseStyle?.header_primary_color
                )
            )
        }
    }

    private fun configLocation() {
    }

    private fun startLocationUpdates() {
        // Uses the application context, so the service is not tied to this activity instance.
        startService(Intent(this.applicationContext, LocationService::class.java))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the return target so a later login does not redirect to an old destination; a
        // recreation (rotation) keeps it.
        if (!isChangingConfigurations) SharedPreference.instance.putString(Constants.location, "")
    }

    /**
     * Returns without requesting updates unless fine or coarse location is granted. When it does
     * request, GPS updates come with a 0 ms interval and a 0 m distance, meaning every fix is
     * delivered.
     */
    fun getUserLocation() {
        var locationManager: LocationManager? = null
        var locationListener: LocationListener? = null
        locationManager = this.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        locationListener = object : LocationListener {
            override fun onLocationChanged(location: Location) {

            }

            override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {

            }

            override fun onProviderEnabled(provider: String) {

            }

            override fun onProviderDisabled(provider: String) {

            }
        }
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, locationListener)
    }

    /**
     * If getString gives null, the !! throws inside the try. The exception is caught and printed,
     * and location stays null.
     */
    private fun initviews() {
        myLocation = Geocoder(this)
        try {
            location = SharedPreference.instance.getString(Constants.location)
            Log.e("Location", location!!)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    /**
     * The replace uses a second newInstance and not mFragment itself. It goes into the back stack
     * with Constants.socialSignIn as both tag and entry name, and onBackPressed later looks the
     * fragment up by that tag.
     */
    private fun addFrag() {
        mFragment = fragment
        if (mFragment != null) {
            if (mFragment is SocialSignIn) {
                supportFragmentManager.beginTransaction().replace(R.id.container, SocialSignIn.newInstance(), Constants.socialSignIn).addToBackStack(
                    Constants.socialSignIn
                ).commit()
            } else {
                supportFragmentManager.beginTransaction().replace(R.id.container, mFragment!!).commit()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs any committed but pending replace first, so findFragmentById below sees the
        // fragment now in the container.
        supportFragmentManager.executePendingTransactions()
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            if (resultCode == Activity.RESULT_OK) {
                configLocation()
            }
        }
        // Passes every result on to the fragment in the container, including
        // REQUEST_CHECK_SETTINGS results, which are also handled above.
        supportFragmentManager.findFragmentById(R.id.container)!!.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Expects the fragment added by addFrag under Constants.socialSignIn to still be
        // registered with the fragment manager.
        val visible = supportFragmentManager.findFragmentByTag(Constants.socialSignIn)!!.isVisible
        onCustomBackPress()
    }

    fun onCustomBackPress() {
        val fragmentManager = supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.container)
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        // For example, with location "cart" and a sign-in fragment showing, this opens
        // NewCartActivity, resets the stored target to an empty string and finishes. The
        // comparison uses the value read in initviews, not a fresh read from SharedPreference.
        when (fragment) {
            is SocialSignIn -> if (location!! == "cart") {
                startActivity(Intent(this, NewCartActivity::class.java))
                SharedPreference.instance.putString(Constants.location, "")
                finish()
            } else if (location!! == "account") {
                startActivity(Intent(this, CustomerMyAccountActivity::class.java))
                SharedPreference.instance.putString(Constants.location, "")
                finish()
            } else {
                finish()
            }
            is SocialSignUp -> supportFragmentManager.beginTransaction().replace(R.id.container, SocialSignIn.newInstance()).addToBackStack(Constants.socialSignIn).commit()
            is Signin -> supportFragmentManager.beginTransaction().replace(R.id.container, SocialSignIn.newInstance()).addToBackStack(Constants.socialSignIn).commit()
            is ForgotPassword, is CustomerForgotPasswordFragment -> supportFragmentManager.beginTransaction().replace(R.id.container, Signin.newInstance()).addToBackStack(Constants.signIn).commit()
            is Signup -> supportFragmentManager.beginTransaction().replace(R.id.container, SocialSignUp.newInstance()).addToBackStack(Constants.socialSignUp).commit()
            is TermsAndConditions -> supportFragmentManager.beginTransaction().replace(R.id.container, Signup.newInstance()).addToBackStack(Constants.signUp).commit()
            else -> finish()
        }
    }

    companion object {

        /**
         * Compared against requestCode in onActivityResult; RESULT_OK for it leads to
         * configLocation.
         */
        private var REQUEST_CHECK_SETTINGS = 191

        /**
         * Request codes passed to Helper.verifyPermission and matched in
         * onRequestPermissionsResult to tell the fine and coarse results apart.
         */
        private var MY_PERMISSION_FINE_LOCATION = 11
        private var MY_PERMISSION_COARSE_LOCATION = 12
    }
}
