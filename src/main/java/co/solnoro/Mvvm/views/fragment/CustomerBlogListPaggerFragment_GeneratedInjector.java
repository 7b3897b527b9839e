/*
 * Declares the single method through which a CustomerBlogListPaggerFragment receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.fragment;

public interface CustomerBlogListPaggerFragment_GeneratedInjector {
  void injectCustomerBlogListPaggerFragment(
      CustomerBlogListPaggerFragment customerBlogListPaggerFragment);
}
