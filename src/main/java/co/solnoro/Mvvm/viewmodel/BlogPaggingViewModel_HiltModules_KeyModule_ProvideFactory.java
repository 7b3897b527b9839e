/*
 * Supplies the BlogPaggingViewModel key string from KeyModule as a Factory of String. create
 * returns one shared instance, and get passes through provide, whose null check throws if the
 * module method returns null.
 */
package co.solnoro.Mvvm.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BlogPaggingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static BlogPaggingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BlogPaggingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM creates INSTANCE once, when create first touches this holder class.
   */
  private static final class InstanceHolder {
    private static final BlogPaggingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BlogPaggingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
