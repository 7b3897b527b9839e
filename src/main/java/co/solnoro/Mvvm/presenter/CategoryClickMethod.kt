/*
 * Callback carrying a value, name, type and position for a category click.
 */
package co.solnoro.Mvvm.presenter

interface CategoryClickMethod {
        fun _categoryClickMethod(value : Int,name:String,type : Int,position: Int)
}
