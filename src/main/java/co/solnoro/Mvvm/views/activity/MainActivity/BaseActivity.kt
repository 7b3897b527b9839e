package co.solnoro.Mvvm.views.activity.MainActivity

import androidx.appcompat.app.AppCompatActivity

/** The home screen's base (also named CustomAppCompactActivity in its parts). */
open class BaseActivity : AppCompatActivity()
