/*
 * Declares the single method through which a CustomerSortActivity receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.activity.FilterAndSort;

public interface CustomerSortActivity_GeneratedInjector {
  void injectCustomerSortActivity(CustomerSortActivity customerSortActivity);
}
