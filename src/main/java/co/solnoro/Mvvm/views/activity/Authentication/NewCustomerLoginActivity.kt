/*
 * Runs the customer sign-in flow. onCreate sets a full-screen light status bar, wires a floating
 * button shown only in demo mode, reads the stored location marker, puts the sign-in fragment in
 * R.id.container and tints the status bar from the store theme. Back presses go through
 * customBackPress, which picks the exit by the fragment on screen. From forgot-password it returns
 * to sign-in. From sign-in it checks, in order, the location read in onCreate, a one-shot "bottom"
 * marker and the store's guest-browsing setting. The location field is written only in onCreate,
 * so customBackPress relies on onCreate having run first.
 */
package co.solnoro.Mvvm.views.activity.Authentication

import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.graphics.Color
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import co.solnoro.Mvvm.model.response.PortalResponseModel.BaseStyle
import co.solnoro.Mvvm.utils.Constants
import co.solnoro.Mvvm.utils.NewConstants
import co.solnoro.Mvvm.utils.NewSharedPreference
import co.solnoro.Mvvm.utils.wacApp
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_Login_Activity
import co.solnoro.Mvvm.views.activity.PortalActivity.Portal_MyApps_Activity
import co.solnoro.Mvvm.views.fragment.CustomerForgotPasswordFragment
import co.solnoro.Mvvm.views.fragment.CustomerSigninFragment
import co.solnoro.R
import co.solnoro.Utils.Helper

import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewCustomerLoginActivity : AppCompatActivity() {
    var mFragment: Fragment? = null
    /**
     * Stored location marker. customBackPress finishes directly when it is "cart" or "account".
     */
    private var location: String? = null
    var _floatingMyApps: FloatingActionButton? = null
    private var baseStyle: BaseStyle? = null

    private fun getFragment(): Fragment {
        return CustomerSigninFragment.newInstance()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_LAYOUT_NO_LIMITS lets the window draw behind the system bars. The light-status-bar
        // flag switches the status bar icons to a dark tint for a light background.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        ); window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        setContentView(R.layout.activity_customer_login)
        _floatingMyApps = findViewById(R.id._floatingMyApps)
        _floatingMyApps!!.setAlpha(0.7f)
        // Only IS_DEMO equal to true shows the button. Any other value, or an exception while
        // reading it, hides it.
        try {
            if (wacApp.IS_DEMO == true) {
                _floatingMyApps!!.setVisibility(View.VISIBLE)
            } else {
                _floatingMyApps!!.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            _floatingMyApps!!.setVisibility(View.GONE)
        }



        _floatingMyApps!!.setOnClickListener { view: View? ->

            (this.getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(80)
            // With a portal session open the button leads to the portal apps list, otherwise to
            // portal login. Both intents use CLEAR_TOP with NEW_TASK, and this screen then
            // finishes, so back does not return to it.
            if (NewSharedPreference.getInstance().getBoolean(Constants.IS_PORTAL_SESSION)) {
                val intent = Intent(this, Portal_MyApps_Activity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent)
                finish()
            } else {
                val loginIntent = Intent(this, Portal_Login_Activity::class.java)
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(loginIntent)
                finish()
            }
        }
        try {
            // Read once here; no location stored reads as none.
            location = NewSharedPreference.getInstance().getString(Constants.location) ?: ""
        } catch (e: Exception) {
            e.printStackTrace()
        }
        addFrag()
        setUiColor()
    }

    /**
     * A missing store or theme, or a color string that parseColor rejects, throws inside the try
     * and leaves the status bar color unchanged.
     */
    fun setUiColor() {
        try {
            this.baseStyle = NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            // finally change the color
            window.statusBarColor = Color.parseColor(
                Helper.colorcodeverify(
                    this.baseStyle?.header_primary_color
                )
            )
        } catch (e: Exception) {
        }
    }

    /**
     * getFragment returns a CustomerSigninFragment, so the first branch runs. A fresh sign-in
     * fragment replaces the container and is pushed under the customerSignInFrag tag.
     */
    fun addFrag() {
        mFragment = getFragment()
        if (mFragment != null) {
            if (mFragment is CustomerSigninFragment) {
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.container,
                        CustomerSigninFragment.newInstance(),
                        NewConstants.customerSignInFrag
                    )
                    .addToBackStack(NewConstants.customerSignInFrag).commit()
            } else {
                supportFragmentManager.beginTransaction().replace(R.id.container, mFragment!!)
                    .commit()
            }
        }
    }

    override fun onBackPressed() {
        customBackPress()
    }

    fun customBackPress() {
        val manager = supportFragmentManager
        // The decision goes by whichever fragment currently sits in R.id.container, not by the
        // back-stack count.
        val fragment = manager.findFragmentById(R.id.container)
        val transaction = manager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        if (fragment is CustomerSigninFragment) {
            // "cart" and "account" both clear the stored location before finishing, so the next
            // sign-in starts with no marker. Example: location "cart" sets the marker to "" and
            // closes the activity without opening anything else.
            if (location!!.equals("cart")) {
                NewSharedPreference.getInstance().putString(Constants.location, "")
                finish()
            } else if (location!!.equals("account")) {
                NewSharedPreference.getInstance().putString(Constants.location, "")
                finish()
            } else {
                // The "bottom" marker is one-shot: it is cleared before finishing. No marker stored reads as none.
                if (NewSharedPreference.getInstance().getString("bottom") == "bottom"
                ) {
                    NewSharedPreference.getInstance().putString("bottom", "")
                    finish()
                } else {
                    try {
                        // A guest_browsing_allowed_bool of 1 opens NewMainActivity before closing,
                        // so a guest lands on the main screen; any other value just closes. A null
                        // anywhere in this chain throws, and the catch below takes the
                        // NewMainActivity path too.
                        if (NewSharedPreference.getInstance().selectedNewStore!!.theme!!
                                .app_settings!!.general_settings!!.guest_browsing_allowed_bool!! == 1
                        ) {
                            startActivity(
                                Intent(
                                    this,
                                    NewMainActivity::class.java
                                )
                            )
                            finish()
                        } else {
                            finish()
                        }
                    } catch (e: Exception) {
                        startActivity(
                            Intent(
                                this,
                                NewMainActivity::class.java
                            )
                        )
                        finish()
                    }
                }
            }
        } else if (fragment is CustomerForgotPasswordFragment) {
            // Back from forgot-password shows a new sign-in fragment and pushes another entry
            // instead of popping, so the back stack grows by one on each such back press.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    CustomerSigninFragment.newInstance(),
                    NewConstants.customerSignInFrag
                )
                .addToBackStack(NewConstants.customerSignInFrag).commit()
        } else {
            // Any other fragment, or an empty container, closes the activity.
            finish()
        }
    }
}
