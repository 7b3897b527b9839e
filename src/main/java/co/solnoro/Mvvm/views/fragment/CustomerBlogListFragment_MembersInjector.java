/*
 * Fills the paggingPostAdapter field of a CustomerBlogListFragment as a Dagger MembersInjector.
 * injectMembers pulls one adapter from the Provider captured by create and passes it to a static
 * setter that writes the field directly.
 */
package co.solnoro.Mvvm.views.fragment;

import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBlogListFragment_MembersInjector implements MembersInjector<CustomerBlogListFragment> {
  /**
   * Queried on every injectMembers call; the injector keeps no adapter of its own.
   */
  private final Provider<PagginPostAdapter> paggingPostAdapterProvider;

  public CustomerBlogListFragment_MembersInjector(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    this.paggingPostAdapterProvider = paggingPostAdapterProvider;
  }

  public static MembersInjector<CustomerBlogListFragment> create(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    return new CustomerBlogListFragment_MembersInjector(paggingPostAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerBlogListFragment instance) {
    injectPaggingPostAdapter(instance, paggingPostAdapterProvider.get());
  }

  /**
   * Direct field write usable without a Provider; the target field must be visible to this class,
   * and a null instance throws NullPointerException.
   */
  public static void injectPaggingPostAdapter(CustomerBlogListFragment instance,
      PagginPostAdapter paggingPostAdapter) {
    instance.paggingPostAdapter = paggingPostAdapter;
  }
}
