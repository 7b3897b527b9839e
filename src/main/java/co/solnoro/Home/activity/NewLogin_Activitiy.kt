/*
 * Shows the new login screen by inflating its layout when the activity is created; it holds no
 * other logic.
 */
package co.solnoro.Home.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.R

class NewLogin_Activitiy : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_newlogin)
    }

}
