/*
 * Callback receiving a name and a termId string through menuClickCategoryInclude.
 */
package co.solnoro.Mvvm.presenter

interface MenuClickICategoryInterface {
    fun menuClickCategoryInclude(name : String,termId : String)
}
