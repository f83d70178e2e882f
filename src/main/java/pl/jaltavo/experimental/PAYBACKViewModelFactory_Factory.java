/*
 * Dagger factory for the view-model factory, fed by a provider of a map from each ViewModel class
 * to a provider of that ViewModel. Each get() calls provideInstance, which asks the provider for
 * the map and hands it to a new factory instance. create wraps a provider, and
 * newPAYBACKViewModelFactory builds from a map that is already resolved.
 */
package pl.jaltavo.experimental;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class PAYBACKViewModelFactory_Factory
    implements Factory<PAYBACKViewModelFactory> {
  /**
   * The map is not resolved when this factory is constructed; it is fetched on every get().
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public PAYBACKViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  @Override
  public PAYBACKViewModelFactory get() {
    return provideInstance(creatorsProvider);
  }

  public static PAYBACKViewModelFactory provideInstance(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new PAYBACKViewModelFactory(creatorsProvider.get());
  }

  public static PAYBACKViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new PAYBACKViewModelFactory_Factory(creatorsProvider);
  }

  public static PAYBACKViewModelFactory newPAYBACKViewModelFactory(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new PAYBACKViewModelFactory(creators);
  }
}
