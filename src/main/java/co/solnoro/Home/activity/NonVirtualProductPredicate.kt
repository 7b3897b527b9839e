package co.solnoro.Home.activity

import co.solnoro.ModelClasses.products.Product

import java.util.function.Predicate

/*
 * Matches products that are not virtual.
 */
object NonVirtualProductPredicate : Predicate<Product> {
    /**
     * Only products whose virtual flag equals false pass; all others fail.
     */
    override fun test(product: Product): Boolean = product.virtual == false
}
