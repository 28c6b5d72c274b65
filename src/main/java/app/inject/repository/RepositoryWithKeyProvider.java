package app.inject.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import presentation.MyPointsProductDetailPresenter;

/**
 * Unscoped factory pairing a PointRepository with a String key; both providers are resolved on each
 * get().
 */
public final class RepositoryWithKeyProvider implements Factory<MyPointsProductDetailPresenter> {
  private final Provider<PointRepository> apiRepositoryProvider;

  private final Provider<String> keyProvider;

  public RepositoryWithKeyProvider(Provider<PointRepository> apiRepositoryProvider,
      Provider<String> keyProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public MyPointsProductDetailPresenter get() {
    return provideRepositoryWithKey(apiRepositoryProvider.get(), keyProvider.get());
  }

  public static RepositoryWithKeyProvider create(
      Provider<PointRepository> apiRepositoryProvider, Provider<String> keyProvider) {
    return new RepositoryWithKeyProvider(apiRepositoryProvider, keyProvider);
  }

  /**
   * The key is passed through as given, so an empty or null string reaches MyPointsProductDetailPresenter
   * unchanged.
   */
  public static MyPointsProductDetailPresenter provideRepositoryWithKey(PointRepository apiRepository, String key) {
    return new MyPointsProductDetailPresenter(apiRepository, key);
  }
}
