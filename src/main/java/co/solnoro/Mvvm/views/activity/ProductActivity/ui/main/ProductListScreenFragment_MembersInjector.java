/*
 * Fills the pagginProductAdapter field of a ProductListScreenFragment as a Dagger MembersInjector.
 * create wraps a Provider in a new injector, and injectMembers asks that Provider for an adapter
 * and hands it to the static setter. The setter assigns the field directly.
 */
package co.solnoro.Mvvm.views.activity.ProductActivity.ui.main;

import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListScreenFragment_MembersInjector implements MembersInjector<ProductListScreenFragment> {
  /**
   * get() is called once on every injectMembers call, so each injected fragment holds whatever
   * this provider returns at that moment.
   */
  private final Provider<PagginProductAdapter> pagginProductAdapterProvider;

  public ProductListScreenFragment_MembersInjector(
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    this.pagginProductAdapterProvider = pagginProductAdapterProvider;
  }

  public static MembersInjector<ProductListScreenFragment> create(
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    return new ProductListScreenFragment_MembersInjector(pagginProductAdapterProvider);
  }

  @Override
  public void injectMembers(ProductListScreenFragment instance) {
    injectPagginProductAdapter(instance, pagginProductAdapterProvider.get());
  }

  /**
   * Assigns the field directly with no Provider involved, so the fragment's field cannot be
   * private; a null instance throws NullPointerException.
   */
  public static void injectPagginProductAdapter(ProductListScreenFragment instance,
      PagginProductAdapter pagginProductAdapter) {
    instance.pagginProductAdapter = pagginProductAdapter;
  }
}
