/*
 * Declares the single method through which a CustomerBlogPaggereFregment receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.fragment;

public interface CustomerBlogPaggereFregment_GeneratedInjector {
  void injectCustomerBlogPaggereFregment(CustomerBlogPaggereFregment customerBlogPaggereFregment);
}
