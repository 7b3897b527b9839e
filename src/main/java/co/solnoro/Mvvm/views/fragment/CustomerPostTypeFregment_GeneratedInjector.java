/*
 * Declares the single method through which a CustomerPostTypeFregment receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.fragment;

public interface CustomerPostTypeFregment_GeneratedInjector {
  void injectCustomerPostTypeFregment(CustomerPostTypeFregment customerPostTypeFregment);
}
