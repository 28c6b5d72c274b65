/*
 * Injects ten dependencies into a ScanFragment. The constructor and create only store one provider
 * per field, and nothing is fetched until injectMembers. That method takes one value from each
 * provider and routes it through a matching static setter that assigns the fragment field
 * directly. Because the setters are public and static, one field can be replaced on its own.
 * Because they write the fields from outside the fragment, those fields must stay visible within
 * this package.
 */
package se.meldenia.scanandpay.ui.scan;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.store.CommunicationHandler;
import se.meldenia.scanandpay.util.Analytics;
import se.meldenia.scanandpay.util.AppVersionUtil;
import se.meldenia.scanandpay.util.InactivityHandler;
import se.meldenia.scanandpay.util.PermissionsUtil;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.SettingsUtil;

import javax.inject.Provider;

public final class ScanFragment_MembersInjector implements MembersInjector<ScanFragment> {
  private final Provider<PermissionsUtil> permissionsUtilProvider;

  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<AppVersionUtil> appVersionUtilProvider;

  private final Provider<InactivityHandler> inactivityHandlerProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<SettingsUtil> settingsUtilProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Every parameter has a distinct provider type, so passing providers in the wrong order fails to
   * compile rather than crossing fields.
   */
  public ScanFragment_MembersInjector(Provider<PermissionsUtil> permissionsUtilProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<AppVersionUtil> appVersionUtilProvider,
      Provider<InactivityHandler> inactivityHandlerProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<SettingsUtil> settingsUtilProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    this.permissionsUtilProvider = permissionsUtilProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.appVersionUtilProvider = appVersionUtilProvider;
    this.inactivityHandlerProvider = inactivityHandlerProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.settingsUtilProvider = settingsUtilProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Returns the instance under the MembersInjector interface type, so callers depend only on
   * injectMembers.
   */
  public static MembersInjector<ScanFragment> create(
      Provider<PermissionsUtil> permissionsUtilProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<AppVersionUtil> appVersionUtilProvider,
      Provider<InactivityHandler> inactivityHandlerProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<SettingsUtil> settingsUtilProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider,
      Provider<Analytics> analyticsProvider) {
    return new ScanFragment_MembersInjector(permissionsUtilProvider, viewModelFactoryProvider, preferenceUtilProvider, appVersionUtilProvider, inactivityHandlerProvider, authenticationHelperProvider, communicationHandlerProvider, settingsUtilProvider, remoteConfigRepositoryProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(ScanFragment instance) {
    // The ten fields are filled one after another in this fixed order. If any provider's get
    // throws, the fields before it are already set and those after it keep their old values, so
    // the fragment can be left partly injected.
    injectPermissionsUtil(instance, permissionsUtilProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
    injectAppVersionUtil(instance, appVersionUtilProvider.get());
    // The fragment holds the inactivity handler only through this field, and injecting again
    // replaces the reference without touching the old object.
    injectInactivityHandler(instance, inactivityHandlerProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectCommunicationHandler(instance, communicationHandlerProvider.get());
    injectSettingsUtil(instance, settingsUtilProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
    // Analytics is set last, so it is left unset if any earlier provider fails.
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPermissionsUtil(ScanFragment instance,
      PermissionsUtil permissionsUtil) {
    // Each setter writes its argument as is, with no null check, and overwrites whatever the field
    // held. Calling injectMembers twice therefore replaces all ten values.
    instance.permissionsUtil = permissionsUtil;
  }

  public static void injectViewModelFactory(ScanFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferenceUtil(ScanFragment instance,
      PreferenceUtil preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }

  public static void injectAppVersionUtil(ScanFragment instance,
      AppVersionUtil appVersionUtil) {
    instance.appVersionUtil = appVersionUtil;
  }

  public static void injectInactivityHandler(ScanFragment instance,
      InactivityHandler inactivityHandler) {
    instance.inactivityHandler = inactivityHandler;
  }

  public static void injectAuthenticationHelper(ScanFragment instance,
      AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectCommunicationHandler(ScanFragment instance,
      CommunicationHandler communicationHandler) {
    instance.communicationHandler = communicationHandler;
  }

  public static void injectSettingsUtil(ScanFragment instance,
      SettingsUtil settingsUtil) {
    instance.settingsUtil = settingsUtil;
  }

  public static void injectRemoteConfigRepository(ScanFragment instance,
      RemoteConfigRepository remoteConfigRepository) {
    // The fragment and any ScanViewModel built by ScanViewModel_Factory share one
    // RemoteConfigRepository only if their providers return the same object.
    instance.remoteConfigRepository = remoteConfigRepository;
  }

  public static void injectAnalytics(ScanFragment instance, Analytics analytics) {
    // Assigns the analytics field alone, so this one dependency can be swapped while the other
    // nine stay untouched.
    instance.analytics = analytics;
  }
}
