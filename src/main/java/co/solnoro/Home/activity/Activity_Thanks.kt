/*
 * Shows the payment-success layout with two buttons. Each button starts its screen with CLEAR_TOP
 * and NEW_TASK and then finishes this one. The orders button is hidden for guests, and it takes
 * the button colours of the saved store's theme base style when there is one.
 */
package co.solnoro.Home.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.Mvvm.views.activity.MainActivity.NewMainActivity
import co.solnoro.Mvvm.views.activity.MyOrders.CustomerMyOrdersActivity
import co.solnoro.R
import co.solnoro.Utils.Helper
import co.solnoro.Utils.SharedPreference
import co.solnoro.constants.Constants

/** Shown after a paid order (WebViewActivity.successpopup): back to the home screen, or to the orders (not for guests). */
class Activity_Thanks : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.payment_success)
        findViewById<View>(R.id.goToHome).setOnClickListener { open(NewMainActivity::class.java) }
        val orders = findViewById<Button>(R.id.viewOrdersBtn)
        orders.setOnClickListener { open(CustomerMyOrdersActivity::class.java) }
        if (SharedPreference.getInstance().getBoolean(Constants.IS_GUEST)) orders.visibility = View.GONE
        SharedPreference.getInstance().selectedStore?.theme?.base_style?.let {
            // colorcodeverify runs first because Color.parseColor throws on a string it cannot
            // read.
            orders.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(it.button_color)))
            orders.setTextColor(Color.parseColor(Helper.colorcodeverify(it.button_text_color)))
        }
    }

    private fun open(screen: Class<*>) {
        // CLEAR_TOP drops any activities above an existing instance of the target.
        startActivity(Intent(this, screen).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
        // Finishing keeps back from returning to the success screen.
        finish()
    }
}
