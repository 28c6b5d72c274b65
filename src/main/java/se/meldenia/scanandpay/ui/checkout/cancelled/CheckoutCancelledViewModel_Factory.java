/*
 * Creates CheckoutCancelledViewModel instances from a store-information repository and an
 * authentication helper. The providers are stored at construction and read only inside get(),
 * which delegates to newInstance to call the view model constructor. No instance is cached, so
 * each get() returns a new view model.
 */
package se.meldenia.scanandpay.ui.checkout.cancelled;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;

import javax.inject.Provider;

public final class CheckoutCancelledViewModel_Factory implements Factory<CheckoutCancelledViewModel> {
  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  public CheckoutCancelledViewModel_Factory(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
  }

  @Override
  public CheckoutCancelledViewModel get() {
    // Store information is resolved before the authentication helper. If the first provider
    // throws, the second is never queried and no view model is created.
    return newInstance(storeInformationRepositoryProvider.get(), authenticationHelperProvider.get());
  }

  public static CheckoutCancelledViewModel_Factory create(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    return new CheckoutCancelledViewModel_Factory(storeInformationRepositoryProvider, authenticationHelperProvider);
  }

  /**
   * Usable directly when both dependencies are already at hand, bypassing the providers. No null
   * check is made before the constructor call.
   */
  public static CheckoutCancelledViewModel newInstance(
      StoreInformationRepository storeInformationRepository,
      AuthenticationHelper authenticationHelper) {
    return new CheckoutCancelledViewModel(storeInformationRepository, authenticationHelper);
  }
}
