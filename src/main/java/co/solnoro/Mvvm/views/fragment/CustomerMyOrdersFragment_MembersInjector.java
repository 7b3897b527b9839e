/*
 * Fills the myOrderListPageAdapter field of a CustomerMyOrdersFragment as a Dagger
 * MembersInjector. create stores the Provider, and injectMembers obtains one adapter from it and
 * passes it to the static setter, which assigns the field directly.
 */
package co.solnoro.Mvvm.views.fragment;

import co.solnoro.Mvvm.adapter.MyOrders.MyOrderListPageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerMyOrdersFragment_MembersInjector implements MembersInjector<CustomerMyOrdersFragment> {
  /**
   * Asked for a new value on every injectMembers call; the injector caches nothing itself.
   */
  private final Provider<MyOrderListPageAdapter> myOrderListPageAdapterProvider;

  public CustomerMyOrdersFragment_MembersInjector(
      Provider<MyOrderListPageAdapter> myOrderListPageAdapterProvider) {
    this.myOrderListPageAdapterProvider = myOrderListPageAdapterProvider;
  }

  public static MembersInjector<CustomerMyOrdersFragment> create(
      Provider<MyOrderListPageAdapter> myOrderListPageAdapterProvider) {
    return new CustomerMyOrdersFragment_MembersInjector(myOrderListPageAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerMyOrdersFragment instance) {
    injectMyOrderListPageAdapter(instance, myOrderListPageAdapterProvider.get());
  }

  /**
   * Direct assignment that bypasses the Provider, so the field must not be private; a null
   * instance throws NullPointerException.
   */
  public static void injectMyOrderListPageAdapter(CustomerMyOrdersFragment instance,
      MyOrderListPageAdapter myOrderListPageAdapter) {
    instance.myOrderListPageAdapter = myOrderListPageAdapter;
  }
}
