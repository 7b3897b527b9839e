/*
 * Callback implemented to receive a code string through languageClick.
 */
package co.solnoro.Mvvm.presenter

interface SelectMultiLanguage {
    fun languageClick (code : String)
}
