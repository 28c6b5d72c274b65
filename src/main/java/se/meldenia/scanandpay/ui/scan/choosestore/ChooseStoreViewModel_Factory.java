/*
 * Constructs the choose-store view model from five dependencies. A provider is kept for each
 * constructor parameter. get resolves every one of them once, in parameter order, and passes them
 * to newInstance, so separate get calls give separate view models. create is a static alias for
 * the constructor. newInstance builds the view model from concrete values when no providers are
 * involved.
 */
package se.meldenia.scanandpay.ui.scan.choosestore;

import dagger.internal.Factory;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.store.mcp.data.repository.ExtendaRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class ChooseStoreViewModel_Factory implements Factory<ChooseStoreViewModel> {
  /**
   * No dependency is resolved at construction time; each field is read only inside get.
   */
  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  private final Provider<ExtendaRepository> extendaRepositoryProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  public ChooseStoreViewModel_Factory(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.extendaRepositoryProvider = extendaRepositoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public ChooseStoreViewModel get() {
    // Order must match the view model's constructor: store information repository, extenda
    // repository, preference util, authentication helper, remote config repository. If a provider
    // throws, the ones after it are not asked and no view model is built.
    return newInstance(storeInformationRepositoryProvider.get(), extendaRepositoryProvider.get(), preferenceUtilProvider.get(), authenticationHelperProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static ChooseStoreViewModel_Factory create(
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<ExtendaRepository> extendaRepositoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new ChooseStoreViewModel_Factory(storeInformationRepositoryProvider, extendaRepositoryProvider, preferenceUtilProvider, authenticationHelperProvider, remoteConfigRepositoryProvider);
  }

  public static ChooseStoreViewModel newInstance(
      StoreInformationRepository storeInformationRepository,
      ExtendaRepository extendaRepository, PreferenceUtil preferenceUtil,
      AuthenticationHelper authenticationHelper, RemoteConfigRepository remoteConfigRepository) {
    // Arguments go straight to the constructor, with no null checks or caching.
    return new ChooseStoreViewModel(storeInformationRepository, extendaRepository, preferenceUtil, authenticationHelper, remoteConfigRepository);
  }
}
