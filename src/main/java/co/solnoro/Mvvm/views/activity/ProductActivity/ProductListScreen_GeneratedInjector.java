/*
 * Declares the single method through which a ProductListScreen receives its injected dependencies.
 */
package co.solnoro.Mvvm.views.activity.ProductActivity;

public interface ProductListScreen_GeneratedInjector {
  void injectProductListScreen(ProductListScreen productListScreen);
}
