package co.solnoro.Home.activity

import androidx.appcompat.app.AppCompatActivity

// Placeholder for the checkout, which is written in its own issue.
class NewCheckoutActivity : AppCompatActivity()
