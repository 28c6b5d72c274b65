/*
 * Populates four LoginFragment fields with values drawn from providers held since construction:
 * the view model factory, the authentication helper, the security helper and the preference
 * helper. The static create builds a fresh injector on every call. injectMembers fetches one value
 * per provider on every call, in the listed order, and hands each to a public static setter that
 * assigns the field directly.
 */
package se.meldenia.scanandpay.ui.login;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector  implements MembersInjector<LoginFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  /**
   * Only references are kept; no provider is queried until injectMembers, so a null provider goes
   * unnoticed until then.
   */
  public LoginFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    return new LoginFragment_MembersInjector(viewModelFactoryProvider, authenticationHelperProvider, securityHelperProvider, preferenceUtilProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // Each get call is made at injection time, so a provider that throws stops the sequence:
    // earlier fields stay set and later ones keep their prior values.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
  }

  public static void injectViewModelFactory(LoginFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    // The assignment needs viewModelFactory to be at least package-visible in LoginFragment, and
    // it overwrites any earlier value, null included.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAuthenticationHelper(LoginFragment instance,
      AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectSecurityHelper(LoginFragment instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }

  public static void injectPreferenceUtil(LoginFragment instance,
      PreferenceUtil preferenceUtil) {
    // No null check is made before the assignment.
    instance.preferenceUtil = preferenceUtil;
  }
}
