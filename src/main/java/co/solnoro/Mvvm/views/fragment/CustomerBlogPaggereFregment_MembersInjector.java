/*
 * Fills two adapter fields of a CustomerBlogPaggereFregment, one for posts and one for products,
 * as a Dagger MembersInjector. create captures both Providers, and injectMembers draws one object
 * from each. It passes each object to its own static setter, post adapter first, and each setter
 * assigns its field directly. The two fields are independent, so either setter can also be called
 * alone.
 */
package co.solnoro.Mvvm.views.fragment;

import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter;
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBlogPaggereFregment_MembersInjector implements MembersInjector<CustomerBlogPaggereFregment> {
  /**
   * Supplies the paggingPostAdapter field; get() is called once per injectMembers call.
   */
  private final Provider<PagginPostAdapter> paggingPostAdapterProvider;

  /**
   * Supplies the pagginProductAdapter field; get() is likewise called once per injection.
   */
  private final Provider<PagginProductAdapter> pagginProductAdapterProvider;

  public CustomerBlogPaggereFregment_MembersInjector(
      Provider<PagginPostAdapter> paggingPostAdapterProvider,
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    this.paggingPostAdapterProvider = paggingPostAdapterProvider;
    this.pagginProductAdapterProvider = pagginProductAdapterProvider;
  }

  public static MembersInjector<CustomerBlogPaggereFregment> create(
      Provider<PagginPostAdapter> paggingPostAdapterProvider,
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    return new CustomerBlogPaggereFregment_MembersInjector(paggingPostAdapterProvider, pagginProductAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerBlogPaggereFregment instance) {
    // The post adapter is requested and assigned before the product adapter. If the first provider
    // throws, the product field stays untouched.
    injectPaggingPostAdapter(instance, paggingPostAdapterProvider.get());
    injectPagginProductAdapter(instance, pagginProductAdapterProvider.get());
  }

  /**
   * Sets only the post adapter field; the product field is unaffected.
   */
  public static void injectPaggingPostAdapter(CustomerBlogPaggereFregment instance,
      PagginPostAdapter paggingPostAdapter) {
    instance.paggingPostAdapter = paggingPostAdapter;
  }

  /**
   * Sets only the product adapter field; a null instance throws NullPointerException here as in
   * the other setter.
   */
  public static void injectPagginProductAdapter(CustomerBlogPaggereFregment instance,
      PagginProductAdapter pagginProductAdapter) {
    instance.pagginProductAdapter = pagginProductAdapter;
  }
}
