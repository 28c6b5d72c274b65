/*
 * Fills four fields of a LoginWithSsnFragment: the keyboard helper, the security helper, the
 * package manager and the remote config repository. The constructor and create only capture the
 * providers, so nothing is fetched until injectMembers runs. injectMembers calls each provider's
 * get once per call, in that order, and passes the result to the matching static setter. The
 * setters are public, so a caller can set a single field without going through the providers.
 */
package se.meldenia.scanandpay.ui.guide.ssn;

import android.content.pm.PackageManager;

import dagger.MembersInjector;

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository;
import se.meldenia.scanandpay.util.KeyboardUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class LoginWithSsnFragment_MembersInjector  implements MembersInjector<LoginWithSsnFragment> {
  private final Provider<KeyboardUtil> keyboardUtilProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<PackageManager> packageManagerProvider;

  private final Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;

  /**
   * The constructor accepts null providers without a check; a null one fails with a
   * NullPointerException only when injectMembers reaches its get call.
   */
  public LoginWithSsnFragment_MembersInjector(Provider<KeyboardUtil> keyboardUtilProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    this.keyboardUtilProvider = keyboardUtilProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.packageManagerProvider = packageManagerProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static MembersInjector<LoginWithSsnFragment> create(
      Provider<KeyboardUtil> keyboardUtilProvider, Provider<SecurityHelper> securityHelperProvider,
      Provider<PackageManager> packageManagerProvider,
      Provider<RemoteConfigRepository> remoteConfigRepositoryProvider) {
    return new LoginWithSsnFragment_MembersInjector(keyboardUtilProvider, securityHelperProvider, packageManagerProvider, remoteConfigRepositoryProvider);
  }

  @Override
  public void injectMembers(LoginWithSsnFragment instance) {
    // Order matters only on failure: if the security helper provider throws, keyboardUtil is
    // already set while packageManager and remoteConfigRepository keep their old values.
    injectKeyboardUtil(instance, keyboardUtilProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
    injectPackageManager(instance, packageManagerProvider.get());
    injectRemoteConfigRepository(instance, remoteConfigRepositoryProvider.get());
  }

  public static void injectKeyboardUtil(LoginWithSsnFragment instance, KeyboardUtil keyboardUtil) {
    instance.keyboardUtil = keyboardUtil;
  }

  public static void injectSecurityHelper(LoginWithSsnFragment instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }

  public static void injectPackageManager(LoginWithSsnFragment instance,
      PackageManager packageManager) {
    instance.packageManager = packageManager;
  }

  public static void injectRemoteConfigRepository(LoginWithSsnFragment instance,
      RemoteConfigRepository remoteConfigRepository) {
    // The argument replaces the field with no null check.
    instance.remoteConfigRepository = remoteConfigRepository;
  }
}
