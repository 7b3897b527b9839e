/*
 * Declares the single method through which a CustomerBlogSearchActivity receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.activity.BlogSearch;

public interface CustomerBlogSearchActivity_GeneratedInjector {
  void injectCustomerBlogSearchActivity(CustomerBlogSearchActivity customerBlogSearchActivity);
}
