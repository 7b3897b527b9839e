package co.solnoro.Mvvm.presenter

/**
 * The parameter named any is a String, not Any.
 */
interface RemoveSearchItemClick {
    fun remove(any: String)
}
