/*
 * Creates the change-store view model from four dependencies. The instance stores a provider for
 * each constructor argument. get resolves all four once and forwards them to newInstance, so each
 * call yields a separate view model. create mirrors the constructor. newInstance lets callers
 * build the view model from concrete values without going through providers.
 */
package se.meldenia.scanandpay.ui.scan.changestore;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ChangeStoreViewModel_Factory implements Factory<ChangeStoreViewModel> {
  /**
   * Only providers are held; the handler itself is fetched anew inside every get call.
   */
  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  public ChangeStoreViewModel_Factory(Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.securityHelperProvider = securityHelperProvider;
  }

  @Override
  public ChangeStoreViewModel get() {
    // Argument order follows the view model's constructor: communication handler, store
    // information repository, preference util, security helper. All four must be updated together
    // with create, newInstance and the fields if that constructor changes.
    return newInstance(communicationHandlerProvider.get(), storeInformationRepositoryProvider.get(), preferenceUtilProvider.get(), securityHelperProvider.get());
  }

  public static ChangeStoreViewModel_Factory create(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    return new ChangeStoreViewModel_Factory(communicationHandlerProvider, storeInformationRepositoryProvider, preferenceUtilProvider, securityHelperProvider);
  }

  public static ChangeStoreViewModel newInstance(CommunicationHandler communicationHandler,
      StoreInformationRepository storeInformationRepository, PreferenceUtil preferenceUtil,
      SecurityHelper securityHelper) {
    // Plain construction with no caching or checks; null arguments are passed through unchanged.
    return new ChangeStoreViewModel(communicationHandler, storeInformationRepository, preferenceUtil, securityHelper);
  }
}
