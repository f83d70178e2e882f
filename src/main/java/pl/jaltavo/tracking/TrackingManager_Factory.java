/*
 * Dagger factory that builds a new TrackingManager from the Application supplied by its provider
 * on each get(); it caches nothing itself.
 */
package pl.jaltavo.tracking;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TrackingManager_Factory implements Factory<TrackingManager> {
  private final Provider<Application> applicationProvider;

  public TrackingManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TrackingManager get() {
    return provideInstance(applicationProvider);
  }

  public static TrackingManager provideInstance(Provider<Application> applicationProvider) {
    return new TrackingManager(applicationProvider.get());
  }

  public static TrackingManager_Factory create(Provider<Application> applicationProvider) {
    return new TrackingManager_Factory(applicationProvider);
  }

  /**
   * Builds directly from an Application instance, without going through a provider.
   */
  public static TrackingManager newTrackingManager(Application application) {
    return new TrackingManager(application);
  }
}
