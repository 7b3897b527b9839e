package co.solnoro.Home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.ModelClasses.StoreModel.BaseStyle
import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

/**
 * Shown after a failed payment. It offers a retry through the orders screen and a way back to
 * the home screen.
 */
class Activity_paymentfail : AppCompatActivity() {
    private var baseStyle: BaseStyle? = null

    lateinit var orderStatus: TextView

    lateinit var iv_ok: ImageView

    lateinit var orderStatusContent: TextView

    lateinit var viewOrdersBtn: Button

    lateinit var goToHome: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_fail)
        initViews()
        // Must run after initViews, because it colors viewOrdersBtn, a lateinit that throws if
        // read before it is assigned.
        setUiColor()
    }

    private fun initViews() {
        orderStatus = findViewById(R.id.orderStatus)
        orderStatus.setText(R.string.failed)
        iv_ok = findViewById(R.id.iv_ok)
        orderStatusContent = findViewById(R.id.orderStatusContent)
        orderStatusContent.setText(R.string.failed_payment)
        viewOrdersBtn = findViewById(R.id.viewOrdersBtn)
        viewOrdersBtn.setText(R.string.try_again)
        goToHome = findViewById(R.id.goToHome)
        goToHome.setText(R.string.goTohome)
        goToHome.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(this@Activity_paymentfail, NewMainActivity::class.java)
                // CLEAR_TOP closes any activities above an existing home screen in the task, so
                // the failed checkout screens are dropped.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                // Also finished here, in case the home screen was not already below this screen for
                // CLEAR_TOP to clear it.
                finish()
            }
        })
        viewOrdersBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val intent = Intent(
                    this@Activity_paymentfail,
                    CustomerMyOrdersActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // This screen is not finished here. It survives only when the orders screen was not
                // already below it in the task.
                startActivity(intent)
            }
        })
        // Guests have no order list, so the retry button is hidden and goToHome remains the
        // visible way out.
        if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) {
            viewOrdersBtn.setVisibility(View.GONE)
        }
    }

    private fun setUiColor() {
        val storeData = SharedPreference.getInstance().selectedStore
        baseStyle = storeData?.theme?.base_style
        // Without a theme for the selected store, the layout's own colors are kept.
        if (baseStyle != null) {
            // Window.setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The status bar color takes effect only while the window draws system bar
                // backgrounds and the status bar is not translucent.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.setStatusBarColor(
                    Color.parseColor(
                        Helper.colorcodeverify(
                            baseStyle?.header_primary_color
                        )
                    )
                )
            }

            viewOrdersBtn
                .setBackgroundColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_color)))
            viewOrdersBtn
                .setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle?.button_text_color)))
        }
    }
}
