/*
 * Declares the single method through which a CustomerMyOrdersFragment receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.fragment;

public interface CustomerMyOrdersFragment_GeneratedInjector {
  void injectCustomerMyOrdersFragment(CustomerMyOrdersFragment customerMyOrdersFragment);
}
