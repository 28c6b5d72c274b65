/*
 * Fills six fields on a GuideFragment: the preference utility, security helper, authentication
 * helper, view model factory, Android PackageManager and remote config repository. The constructor
 * and create take one provider per field in that same order and keep them for the life of the
 * injector. injectMembers reads each provider once and writes the value through the matching
 * static setter, so after a normal return all six fields have been written. Each setter also
 * stands alone for writing a single field from a value already in hand.
 */
package se.meldenia.scanandpay.ui.guide;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class GuideFragment_MembersInjector implements MembersInjector<GuideFragment> {
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * Each parameter has a distinct Provider type, so an argument passed in the wrong position fails
   * to compile instead of landing in the wrong field.
   */
  public GuideFragment_MembersInjector(Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  /**
   * Static counterpart of the constructor, returning the injector typed as
   * MembersInjector<GuideFragment>.
   */
  public static MembersInjector<GuideFragment> create(
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new GuideFragment_MembersInjector(preferenceUtilProvider, securityHelperProvider, authenticationHelperProvider, viewModelFactoryProvider, packageManagerProvider, remoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(GuideFragment instance) {
    // Fields are written in this order, preference utility first and remote config repository
    // last. A provider that throws leaves every later field unset for this call.
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPackageManager(instance, packageManagerProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  public static void injectPreferenceUtil(GuideFragment instance,
      PreferenceUtil preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }

  public static void injectSecurityHelper(GuideFragment instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }

  public static void injectAuthenticationHelper(GuideFragment instance,
      AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectViewModelFactory(GuideFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * PackageManager is the platform class from android.content.pm. It is supplied here like any
   * other dependency rather than fetched from a Context.
   */
  public static void injectPackageManager(GuideFragment instance,
      PackageManager packageManager) {
    instance.packageManager = packageManager;
  }

  public static void injectRemoteConfigRepository(GuideFragment instance,
      RemoteConfigRepository remoteConfigRepository) {
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
