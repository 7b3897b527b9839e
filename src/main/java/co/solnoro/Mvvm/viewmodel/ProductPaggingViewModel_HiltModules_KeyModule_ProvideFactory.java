/*
 * Supplies the ProductPaggingViewModel key string from KeyModule as a Factory of String. create
 * returns one shared instance, and get passes through provide, whose null check throws if the
 * module method returns null.
 */
package co.solnoro.Mvvm.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductPaggingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
