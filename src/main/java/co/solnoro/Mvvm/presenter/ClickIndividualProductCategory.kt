/*
 * Callback receiving a title and an Int categoryId for clickProductCategory.
 */
package co.solnoro.Mvvm.presenter

interface ClickIndividualProductCategory {
    fun clickProductCategory(title: String, categoryId: Int)
}
