/*
 * Fills a post adapter field and a product adapter field of a CustomerPostTypeFregment as a Dagger
 * MembersInjector. create keeps both Providers, and injectMembers takes one object from each in
 * turn. It passes each object to a separate static setter that writes the matching field directly.
 * The setters touch one field each, so callers can also set them independently without Providers.
 */
package co.solnoro.Mvvm.views.fragment;

import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter;
import co.solnoro.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerPostTypeFregment_MembersInjector implements MembersInjector<CustomerPostTypeFregment> {
  /**
   * Source of the paggingPostAdapter value; get() is called once per injection.
   */
  private final Provider<PagginPostAdapter> paggingPostAdapterProvider;

  /**
   * Source of the pagginProductAdapter value; get() is called once per injection, after the post
   * adapter.
   */
  private final Provider<PagginProductAdapter> pagginProductAdapterProvider;

  public CustomerPostTypeFregment_MembersInjector(
      Provider<PagginPostAdapter> paggingPostAdapterProvider,
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    this.paggingPostAdapterProvider = paggingPostAdapterProvider;
    this.pagginProductAdapterProvider = pagginProductAdapterProvider;
  }

  public static MembersInjector<CustomerPostTypeFregment> create(
      Provider<PagginPostAdapter> paggingPostAdapterProvider,
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    return new CustomerPostTypeFregment_MembersInjector(paggingPostAdapterProvider, pagginProductAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerPostTypeFregment instance) {
    // The post field is assigned before the product provider is asked. A failure in the product
    // provider leaves the post field already set.
    injectPaggingPostAdapter(instance, paggingPostAdapterProvider.get());
    injectPagginProductAdapter(instance, pagginProductAdapterProvider.get());
  }

  public static void injectPaggingPostAdapter(CustomerPostTypeFregment instance,
      PagginPostAdapter paggingPostAdapter) {
    instance.paggingPostAdapter = paggingPostAdapter;
  }

  /**
   * Writes only pagginProductAdapter; a null instance throws NullPointerException.
   */
  public static void injectPagginProductAdapter(CustomerPostTypeFregment instance,
      PagginProductAdapter pagginProductAdapter) {
    instance.pagginProductAdapter = pagginProductAdapter;
  }
}
