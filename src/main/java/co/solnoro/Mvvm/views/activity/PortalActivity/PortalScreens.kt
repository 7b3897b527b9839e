package co.solnoro.Mvvm.views.activity.PortalActivity

import androidx.appcompat.app.AppCompatActivity

// The app-builder portal's screens ("my apps" button): not written yet (README lists them as not yet working).

class Portal_Login_Activity : AppCompatActivity()
class Portal_MyApps_Activity : AppCompatActivity()
