/*
 * Dagger Factory for DataSerializer. get() and provideInstance() fetch a Context from the stored
 * provider on every call and build a new DataSerializer. create() wraps a provider, and
 * newDataSerializer() takes the Context directly.
 */
package pl.jaltavo.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataSerializer_Factory implements Factory<DataSerializer> {
  private final Provider<Context> contextProvider;

  public DataSerializer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataSerializer get() {
    return provideInstance(contextProvider);
  }

  public static DataSerializer provideInstance(Provider<Context> contextProvider) {
    return new DataSerializer(contextProvider.get());
  }

  public static DataSerializer_Factory create(Provider<Context> contextProvider) {
    return new DataSerializer_Factory(contextProvider);
  }

  public static DataSerializer newDataSerializer(Context context) {
    return new DataSerializer(context);
  }
}
