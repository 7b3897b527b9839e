/*
 * Java Predicate that passes only products whose virtual flag equals false, rejecting virtual
 * ones.
 */
package co.solnoro.Home.activity

import co.solnoro.ModelClasses.products.Product

import java.util.function.Predicate

internal object ProductNotVirtual : Predicate<Product> {
    override fun test(product: Product): Boolean {
        return product.virtual == false
    }
}
