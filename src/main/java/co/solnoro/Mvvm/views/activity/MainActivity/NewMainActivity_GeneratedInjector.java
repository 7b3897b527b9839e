/*
 * Declares the single method through which a NewMainActivity receives its injected dependencies.
 */
package co.solnoro.Mvvm.views.activity.MainActivity;

public interface NewMainActivity_GeneratedInjector {
  void injectNewMainActivity(NewMainActivity newMainActivity);
}
