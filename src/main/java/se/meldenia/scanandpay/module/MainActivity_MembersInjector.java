/*
 * Fills the injectable fields of a MainActivity from eleven providers. The constructor, or create,
 * stores one provider per dependency without calling it. injectMembers then calls get() on each
 * provider once and writes the result into the activity through static inject helpers, starting
 * with the authentication helper field that SessionActivity_MembersInjector sets. The static
 * helpers also let other code set a single field without holding providers. Whether two activities
 * share an instance depends on each provider, not on this class.
 */
package se.meldenia.scanandpay.module;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.util.Analytics;
import se.meldenia.scanandpay.util.AppVersionUtil;
import se.meldenia.scanandpay.util.InactivityHandler;
import se.meldenia.scanandpay.util.KeyboardUtil;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.SecurityHelper;
import se.meldenia.scanandpay.util.StateRestoreHandler;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * This is the one provider with no inject helper of its own in this class; its value is written
   * through SessionActivity_MembersInjector.injectAuthenticationHelper.
   */
  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<AppVersionUtil> appVersionUtilProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<KeyboardUtil> keyboardUtilProvider;

  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<InactivityHandler> inactivityHandlerProvider;

  private final Provider<StateRestoreHandler> stateRestoreHandlerProvider;

  private final Provider<ModuleOptions> moduleOptionsProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  /**
   * Only stores the providers, so no dependency is created until injectMembers runs, and the
   * injector can be built before any of them is available.
   */
  public MainActivity_MembersInjector(
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<AppVersionUtil> appVersionUtilProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<KeyboardUtil> keyboardUtilProvider,
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<InactivityHandler> inactivityHandlerProvider,
      Provider<StateRestoreHandler> stateRestoreHandlerProvider,
      Provider<ModuleOptions> moduleOptionsProvider,
      Provider<Analytics> analyticsProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.appVersionUtilProvider = appVersionUtilProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.keyboardUtilProvider = keyboardUtilProvider;
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.inactivityHandlerProvider = inactivityHandlerProvider;
    this.stateRestoreHandlerProvider = stateRestoreHandlerProvider;
    this.moduleOptionsProvider = moduleOptionsProvider;
    this.analyticsProvider = analyticsProvider;
    this.securityHelperProvider = securityHelperProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<MainActivity>, so callers depend only on
   * injectMembers; the arguments go to the constructor in the same order.
   */
  public static MembersInjector<MainActivity> create(
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<AppVersionUtil> appVersionUtilProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<KeyboardUtil> keyboardUtilProvider,
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<InactivityHandler> inactivityHandlerProvider,
      Provider<StateRestoreHandler> stateRestoreHandlerProvider,
      Provider<ModuleOptions> moduleOptionsProvider, Provider<Analytics> analyticsProvider,
      Provider<SecurityHelper> securityHelperProvider) {
    return new MainActivity_MembersInjector(authenticationHelperProvider, appVersionUtilProvider, preferenceUtilProvider, keyboardUtilProvider, communicationHandlerProvider, remoteConfigRepositoryProvider, inactivityHandlerProvider, stateRestoreHandlerProvider, moduleOptionsProvider, analyticsProvider, securityHelperProvider);
  }

  /**
   * Each static inject helper writes one field directly, so the field must be visible to this
   * package on MainActivity; no helper checks for null, and a null argument leaves the field null.
   */
  public static void injectAnalytics(MainActivity instance, Analytics analytics) {
    instance.analytics = analytics;
  }

  public static void injectAppVersionUtil(MainActivity instance, AppVersionUtil appVersionUtil) {
    instance.appVersionUtil = appVersionUtil;
  }

  public static void injectCommunicationHandler(MainActivity instance,
      CommunicationHandler communicationHandler) {
    instance.communicationHandler = communicationHandler;
  }

  public static void injectInactivityHandler(MainActivity instance,
      InactivityHandler inactivityHandler) {
    instance.inactivityHandler = inactivityHandler;
  }

  public static void injectKeyboardUtil(MainActivity instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }

  public static void injectModuleOptions(MainActivity instance, ModuleOptions moduleOptions) {
    instance.moduleOptions = moduleOptions;
  }

  public static void injectPreferenceUtil(MainActivity instance, PreferenceUtil preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }

  public static void injectRemoteConfigRepository(MainActivity instance,
      RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  public static void injectSecurityHelper(MainActivity instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }

  public static void injectStateRestoreHandler(MainActivity instance,
      StateRestoreHandler stateRestoreHandler) {
    instance.stateRestoreHandler = stateRestoreHandler;
  }

  /**
   * Fields are set in the fixed order below, and each provider's get() is called exactly once per
   * call; if a get() throws, the fields after it stay unset while the earlier ones keep their new
   * values.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // A MainActivity is passed where a SessionActivity is expected, so MainActivity must be a
    // SessionActivity subtype; the inherited authenticationHelper field is set by the parent's
    // helper rather than by one here.
    SessionActivity_MembersInjector.injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectAppVersionUtil(instance, appVersionUtilProvider.get());
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
    injectCommunicationHandler(instance, communicationHandlerProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    injectInactivityHandler(instance, inactivityHandlerProvider.get());
    injectStateRestoreHandler(instance, stateRestoreHandlerProvider.get());
    injectModuleOptions(instance, moduleOptionsProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
  }
}
