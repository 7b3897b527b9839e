/*
 * Declares the single method through which a ProductListScreenFragment receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.activity.ProductActivity.ui.main;

public interface ProductListScreenFragment_GeneratedInjector {
  void injectProductListScreenFragment(
      ProductListScreenFragment productListScreenFragment);
}
