/*
 * Dagger factory for CartInteractor, which takes an OccCartRepository and AppPreferences. get()
 * resolves both providers afresh on every call, so whether interactors share one repository
 * depends on how those providers are scoped, not on this class.
 */
package app.cart4;

import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CartInteractorFactory implements Factory<CartInteractor> {
  private final Provider<OccCartRepository> occCartRepositoryProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public CartInteractorFactory(Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.occCartRepositoryProvider = occCartRepositoryProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  public static CartInteractorFactory create(Provider<OccCartRepository> occCartRepositoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new CartInteractorFactory(occCartRepositoryProvider, appPreferencesProvider);
  }

  public static CartInteractor newInstance(OccCartRepository occCartRepository,
      AppPreferences appPreferences) {
    return new CartInteractor(occCartRepository, appPreferences);
  }

  @Override
  public CartInteractor get() {
    // Arguments are evaluated left to right, so the repository is resolved before the preferences,
    // and if that resolution throws, no interactor is built.
    return newInstance(occCartRepositoryProvider.get(), appPreferencesProvider.get());
  }
}
