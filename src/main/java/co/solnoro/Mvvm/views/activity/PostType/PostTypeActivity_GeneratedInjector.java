/*
 * Declares the single method through which a PostTypeActivity receives its injected dependencies.
 */
package co.solnoro.Mvvm.views.activity.PostType;

public interface PostTypeActivity_GeneratedInjector {
  void injectPostTypeActivity(PostTypeActivity postTypeActivity);
}
