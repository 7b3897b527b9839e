/*
 * Callback with no arguments; implementers react to cancelClick being invoked.
 */
package co.solnoro.Mvvm.presenter

interface DeleteCouponAndReward {
    fun cancelClick()
}
