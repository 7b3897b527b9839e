/*
 * Callback receiving a value, an Int position and a variation heading.
 */
package co.solnoro.Mvvm.presenter

interface VariationCondition {
    fun selectVariation(value: String, position: Int, variationHeading: String)
}
