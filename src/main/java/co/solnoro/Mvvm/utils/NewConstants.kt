/*
 * Tag strings for the home and sign-in fragments.
 */
package co.solnoro.Mvvm.utils

/** Fragment tags. */
object NewConstants {
    const val customerHomeFragment = "CustomerHomeFragment"
    const val customerSignInFrag = "CustomerSigninFragment"
}
