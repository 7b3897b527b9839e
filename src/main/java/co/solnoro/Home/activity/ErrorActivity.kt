package co.solnoro.Home.activity

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import co.solnoro.R

/** Shown when a screen could not read the server's reply; back returns to where the user came from. */
class ErrorActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_error)
    }
}
