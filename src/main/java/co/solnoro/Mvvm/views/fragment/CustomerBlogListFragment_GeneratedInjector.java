/*
 * Declares the single method through which a CustomerBlogListFragment receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.fragment;

public interface CustomerBlogListFragment_GeneratedInjector {
  void injectCustomerBlogListFragment(CustomerBlogListFragment customerBlogListFragment);
}
