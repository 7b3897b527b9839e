/*
 * Callback receiving two Doubles, db and totalAmountRewards, through cartSetTotal.
 */
package co.solnoro.Mvvm.presenter

interface CustomerCartSetTotalFunction {
    fun cartSetTotal(db: Double,totalAmountRewards: Double)
}
