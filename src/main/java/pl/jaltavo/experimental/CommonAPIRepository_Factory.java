/*
 * Dagger factory that builds a CommonAPIRepository from a provider of CommonAPIService. get()
 * delegates to provideInstance, which pulls a service from the provider on each call and
 * constructs a new repository, so nothing is cached here. create wraps a provider in a factory,
 * and newCommonAPIRepository builds straight from a service already in hand.
 */
package pl.jaltavo.experimental;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonAPIRepository_Factory implements Factory<CommonAPIRepository> {
  private final Provider<CommonAPIService> commonAPIServiceProvider;

  public CommonAPIRepository_Factory(Provider<CommonAPIService> commonAPIServiceProvider) {
    this.commonAPIServiceProvider = commonAPIServiceProvider;
  }

  @Override
  public CommonAPIRepository get() {
    return provideInstance(commonAPIServiceProvider);
  }

  public static CommonAPIRepository provideInstance(
      Provider<CommonAPIService> commonAPIServiceProvider) {
    return new CommonAPIRepository(commonAPIServiceProvider.get());
  }

  public static CommonAPIRepository_Factory create(
      Provider<CommonAPIService> commonAPIServiceProvider) {
    return new CommonAPIRepository_Factory(commonAPIServiceProvider);
  }

  public static CommonAPIRepository newCommonAPIRepository(CommonAPIService commonAPIService) {
    return new CommonAPIRepository(commonAPIService);
  }
}
