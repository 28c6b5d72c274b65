package app.inject.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Unscoped factory pairing an ApiRepository with a String key; both providers are resolved on each
 * get().
 */
public final class RepositoryWithKeyProvider implements Factory<KeyedRepository> {
  private final Provider<ApiRepository> apiRepositoryProvider;

  private final Provider<String> keyProvider;

  public RepositoryWithKeyProvider(Provider<ApiRepository> apiRepositoryProvider,
      Provider<String> keyProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
    this.keyProvider = keyProvider;
  }

  @Override
  public KeyedRepository get() {
    return provideRepositoryWithKey(apiRepositoryProvider.get(), keyProvider.get());
  }

  public static RepositoryWithKeyProvider create(
      Provider<ApiRepository> apiRepositoryProvider, Provider<String> keyProvider) {
    return new RepositoryWithKeyProvider(apiRepositoryProvider, keyProvider);
  }

  /**
   * The key is passed through as given, so an empty or null string reaches KeyedRepository
   * unchanged.
   */
  public static KeyedRepository provideRepositoryWithKey(ApiRepository apiRepository, String key) {
    return new KeyedRepository(apiRepository, key);
  }
}
