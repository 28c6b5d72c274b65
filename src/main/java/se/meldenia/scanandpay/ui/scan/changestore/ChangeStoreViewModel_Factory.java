package se.meldenia.scanandpay.ui.scan.changestore;

import cj.e_2;

import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import tl.a_2;

@SuppressWarnings("rawtypes")
public final class ChangeStoreViewModel_Factory implements e_2<ChangeStoreViewModel> {
  private final a_2<CommunicationHandler> communicationHandlerProvider;

  private final a_2<StoreInformationRepository> storeInformationRepositoryProvider;

  private final a_2<PreferenceUtil> preferenceUtilProvider;

  private final a_2<SecurityHelper> securityHelperProvider;

  public ChangeStoreViewModel_Factory(a_2<CommunicationHandler> communicationHandlerProvider,
      a_2<StoreInformationRepository> storeInformationRepositoryProvider,
      a_2<PreferenceUtil> preferenceUtilProvider,
      a_2<SecurityHelper> securityHelperProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.securityHelperProvider = securityHelperProvider;
  }

  @Override
  public ChangeStoreViewModel get() {
    // Resolves all four dependencies on each call, in constructor order, and returns a new view
    // model every time.
    return newInstance(communicationHandlerProvider.get(), storeInformationRepositoryProvider.get(), preferenceUtilProvider.get(), securityHelperProvider.get());
  }

  public static ChangeStoreViewModel_Factory create(
      a_2<CommunicationHandler> communicationHandlerProvider,
      a_2<StoreInformationRepository> storeInformationRepositoryProvider,
      a_2<PreferenceUtil> preferenceUtilProvider,
      a_2<SecurityHelper> securityHelperProvider) {
    return new ChangeStoreViewModel_Factory(communicationHandlerProvider, storeInformationRepositoryProvider, preferenceUtilProvider, securityHelperProvider);
  }

  /**
   * Argument order here is the constructor's order; CommunicationHandler first, SecurityHelper
   * last. Changing the view model constructor means updating this method, get() and create
   * together.
   */
  public static ChangeStoreViewModel newInstance(CommunicationHandler communicationHandler,
      StoreInformationRepository storeInformationRepository, PreferenceUtil preferenceUtil,
      SecurityHelper securityHelper) {
    return new ChangeStoreViewModel(communicationHandler, storeInformationRepository, preferenceUtil, securityHelper);
  }
}
