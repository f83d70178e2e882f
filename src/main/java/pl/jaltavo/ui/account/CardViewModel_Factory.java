/*
 * Builds CardViewModel instances from a CommonAPIRepository and a DataProvider. get() resolves
 * both providers and constructs a new view model on every call. create() wraps the providers, and
 * newCardViewModel() takes dependencies that are already resolved.
 */
package pl.jaltavo.ui.account;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.jaltavo.data.DataProvider;
import pl.jaltavo.experimental.CommonAPIRepository;

public final class CardViewModel_Factory implements Factory<CardViewModel> {
  private final Provider<CommonAPIRepository> commonAPIRepositoryProvider;

  private final Provider<DataProvider> dataProvider;

  public CardViewModel_Factory(Provider<CommonAPIRepository> commonAPIRepositoryProvider,
      Provider<DataProvider> dataProvider) {
    this.commonAPIRepositoryProvider = commonAPIRepositoryProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public CardViewModel get() {
    // Nothing is cached, so two get() calls yield two distinct view models.
    return provideInstance(commonAPIRepositoryProvider, dataProvider);
  }

  public static CardViewModel provideInstance(
      Provider<CommonAPIRepository> commonAPIRepositoryProvider,
      Provider<DataProvider> dataProvider) {
    // The repository comes first, matching the CardViewModel constructor's parameter order.
    return new CardViewModel(commonAPIRepositoryProvider.get(), dataProvider.get());
  }

  public static CardViewModel_Factory create(
      Provider<CommonAPIRepository> commonAPIRepositoryProvider,
      Provider<DataProvider> dataProvider) {
    return new CardViewModel_Factory(commonAPIRepositoryProvider, dataProvider);
  }

  /**
   * Skips providers entirely, for callers that already hold both dependencies.
   */
  public static CardViewModel newCardViewModel(CommonAPIRepository commonAPIRepository,
      DataProvider dataProvider) {
    return new CardViewModel(commonAPIRepository, dataProvider);
  }
}
