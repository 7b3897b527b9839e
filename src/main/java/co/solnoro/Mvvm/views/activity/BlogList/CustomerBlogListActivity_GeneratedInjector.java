/*
 * Declares the single method through which a CustomerBlogListActivity receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.activity.BlogList;

public interface CustomerBlogListActivity_GeneratedInjector {
  void injectCustomerBlogListActivity(CustomerBlogListActivity customerBlogListActivity);
}
