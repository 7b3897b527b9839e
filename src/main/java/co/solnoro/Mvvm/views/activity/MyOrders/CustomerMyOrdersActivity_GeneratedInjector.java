/*
 * Declares the single method through which a CustomerMyOrdersActivity receives its injected
 * dependencies.
 */
package co.solnoro.Mvvm.views.activity.MyOrders;

public interface CustomerMyOrdersActivity_GeneratedInjector {
  void injectCustomerMyOrdersActivity(CustomerMyOrdersActivity customerMyOrdersActivity);
}
