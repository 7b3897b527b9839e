/*
 * Builds MyAppsPaggingViewModel objects for the injection graph from a provider of
 * ApiServiceForPagging. create wraps the provider in a factory, and get takes a service from it
 * and passes it to newInstance, the one place the constructor is called.
 */
package co.solnoro.Mvvm.viewmodel;

import co.solnoro.Mvvm.Data.Network.ApiServiceForPagging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppsPaggingViewModel_Factory implements Factory<MyAppsPaggingViewModel> {
  private final Provider<ApiServiceForPagging> apiServiceProvider;

  public MyAppsPaggingViewModel_Factory(Provider<ApiServiceForPagging> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyAppsPaggingViewModel get() {
    // Each call asks the provider again and constructs a new ViewModel.
    return newInstance(apiServiceProvider.get());
  }

  public static MyAppsPaggingViewModel_Factory create(
      Provider<ApiServiceForPagging> apiServiceProvider) {
    return new MyAppsPaggingViewModel_Factory(apiServiceProvider);
  }

  public static MyAppsPaggingViewModel newInstance(ApiServiceForPagging apiService) {
    return new MyAppsPaggingViewModel(apiService);
  }
}
