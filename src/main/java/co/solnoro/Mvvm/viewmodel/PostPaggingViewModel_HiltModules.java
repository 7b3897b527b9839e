/*
 * Registers PostPaggingViewModel with the injection framework through two modules. BindsModule
 * puts the ViewModel into a string-keyed map of ViewModel bindings, and KeyModule adds the same
 * name to a set of keys.
 */
package co.solnoro.Mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PostPaggingViewModel_HiltModules {
  private PostPaggingViewModel_HiltModules() {}

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {}

    /**
     * The map key and the KeyModule string are the same fully qualified class name, so the map
     * entry and the key match.
     */
    @Binds
    @IntoMap
    @StringKey("co.solnoro.Mvvm.viewmodel.PostPaggingViewModel")
    public abstract ViewModel binds(PostPaggingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {}

    @Provides
    @IntoSet
    public static String provide() {
      return "co.solnoro.Mvvm.viewmodel.PostPaggingViewModel";
    }
  }
}
