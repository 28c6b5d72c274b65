package se.meldenia.scanandpay.ui.scan.choosestore;

import cj.e_2;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;

import tl.a_2;

@SuppressWarnings("rawtypes")
public final class ChooseStoreViewModel_Factory implements e_2<ChooseStoreViewModel> {
  private final a_2<StoreInformationRepository> storeInformationRepositoryProvider;

  private final a_2<ExtendaRepository> extendaRepositoryProvider;

  private final a_2<PreferenceUtil> preferenceUtilProvider;

  private final a_2<AuthenticationHelper> authenticationHelperProvider;

  private final a_2<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public ChooseStoreViewModel_Factory(
      a_2<StoreInformationRepository> storeInformationRepositoryProvider,
      a_2<ExtendaRepository> extendaRepositoryProvider,
      a_2<PreferenceUtil> preferenceUtilProvider,
      a_2<AuthenticationHelper> authenticationHelperProvider,
      a_2<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.extendaRepositoryProvider = extendaRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public ChooseStoreViewModel get() {
    // Every get() resolves all five providers and constructs a new view model; none of the
    // resolved values are kept here.
    return newInstance(storeInformationRepositoryProvider.get(), extendaRepositoryProvider.get(), preferenceUtilProvider.get(), authenticationHelperProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static ChooseStoreViewModel_Factory create(
      a_2<StoreInformationRepository> storeInformationRepositoryProvider,
      a_2<ExtendaRepository> extendaRepositoryProvider,
      a_2<PreferenceUtil> preferenceUtilProvider,
      a_2<AuthenticationHelper> authenticationHelperProvider,
      a_2<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new ChooseStoreViewModel_Factory(storeInformationRepositoryProvider, extendaRepositoryProvider, preferenceUtilProvider, authenticationHelperProvider, remoteConfigRepositoryProvider);
  }

  /**
   * Parameter order must follow the view model constructor exactly. Repositories come first, then
   * PreferenceUtil, AuthenticationHelper and RemoteConfigRepository last; a mismatch only compiles
   * if the swapped types agree.
   */
  public static ChooseStoreViewModel newInstance(
      StoreInformationRepository storeInformationRepository,
      ExtendaRepository extendaRepository, PreferenceUtil preferenceUtil,
      AuthenticationHelper authenticationHelper, RemoteConfigRepository remoteConfigRepository) {
    return new ChooseStoreViewModel(storeInformationRepository, extendaRepository, preferenceUtil, authenticationHelper, remoteConfigRepository);
  }
}
