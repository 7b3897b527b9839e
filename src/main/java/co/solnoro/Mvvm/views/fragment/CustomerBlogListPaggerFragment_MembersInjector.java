/*
 * Fills the paggingPostAdapter field of a CustomerBlogListPaggerFragment as a Dagger
 * MembersInjector. create stores a Provider, and each injectMembers call takes one adapter from it
 * and hands it to the static setter, which assigns the field directly.
 */
package co.solnoro.Mvvm.views.fragment;

import co.solnoro.Mvvm.adapter.PostAdapter.PagginPostAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBlogListPaggerFragment_MembersInjector implements MembersInjector<CustomerBlogListPaggerFragment> {
  /**
   * get() runs on each injection, so injecting the same fragment twice replaces its adapter with
   * the provider's next result.
   */
  private final Provider<PagginPostAdapter> paggingPostAdapterProvider;

  public CustomerBlogListPaggerFragment_MembersInjector(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    this.paggingPostAdapterProvider = paggingPostAdapterProvider;
  }

  public static MembersInjector<CustomerBlogListPaggerFragment> create(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    return new CustomerBlogListPaggerFragment_MembersInjector(paggingPostAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerBlogListPaggerFragment instance) {
    injectPaggingPostAdapter(instance, paggingPostAdapterProvider.get());
  }

  /**
   * Writes the field without a Provider, so the field must not be private; a null instance throws
   * NullPointerException.
   */
  public static void injectPaggingPostAdapter(CustomerBlogListPaggerFragment instance,
      PagginPostAdapter paggingPostAdapter) {
    instance.paggingPostAdapter = paggingPostAdapter;
  }
}
