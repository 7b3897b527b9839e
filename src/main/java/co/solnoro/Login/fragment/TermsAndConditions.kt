package co.solnoro.Login.fragment

import androidx.fragment.app.Fragment

/** The terms screen of the sign-up: LoginActivity only tells it apart when going back; nothing opens it. */
class TermsAndConditions : Fragment()
