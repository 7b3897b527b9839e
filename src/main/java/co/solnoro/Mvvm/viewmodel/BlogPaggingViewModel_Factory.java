/*
 * Builds BlogPaggingViewModel objects for the injection graph from a provider of
 * ApiServiceForPagging. create wraps the provider in a factory, and get takes a service from it
 * and passes it to newInstance, the one place the constructor is called.
 */
package co.solnoro.Mvvm.viewmodel;

import co.solnoro.Mvvm.Data.Network.ApiServiceForPagging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlogPaggingViewModel_Factory implements Factory<BlogPaggingViewModel> {
  private final Provider<ApiServiceForPagging> apiServiceProvider;

  public BlogPaggingViewModel_Factory(Provider<ApiServiceForPagging> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BlogPaggingViewModel get() {
    // Each call asks the provider again and constructs a new ViewModel.
    return newInstance(apiServiceProvider.get());
  }

  public static BlogPaggingViewModel_Factory create(
      Provider<ApiServiceForPagging> apiServiceProvider) {
    return new BlogPaggingViewModel_Factory(apiServiceProvider);
  }

  public static BlogPaggingViewModel newInstance(ApiServiceForPagging apiService) {
    return new BlogPaggingViewModel(apiService);
  }
}
