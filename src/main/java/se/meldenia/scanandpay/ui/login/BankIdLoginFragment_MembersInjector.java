/*
 * Fills four fields of a BankIdLoginFragment from providers passed to the constructor or to
 * create, which just forwards them: the view model factory, the authentication helper, the
 * security helper and the preference helper. Each injectMembers call asks every provider once, in
 * that order. The results are stored through static setters that write the fragment's fields
 * directly.
 */
package se.meldenia.scanandpay.ui.login;

import dagger.MembersInjector;

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory;
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;
import se.meldenia.scanandpay.util.PreferenceUtil;
import se.meldenia.scanandpay.util.SecurityHelper;

import javax.inject.Provider;

public final class BankIdLoginFragment_MembersInjector  implements MembersInjector<BankIdLoginFragment> {
  private final Provider<DaggerViewModelFactory> viewModelFactoryProvider;

  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  private final Provider<SecurityHelper> securityHelperProvider;

  private final Provider<PreferenceUtil> preferenceUtilProvider;

  /**
   * Providers are stored untouched and not called here, so building the injector creates no
   * dependency; a null provider surfaces only when injectMembers calls its get.
   */
  public BankIdLoginFragment_MembersInjector(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.authenticationHelperProvider = authenticationHelperProvider;
    this.securityHelperProvider = securityHelperProvider;
    this.preferenceUtilProvider = preferenceUtilProvider;
  }

  public static MembersInjector<BankIdLoginFragment> create(Provider<DaggerViewModelFactory> viewModelFactoryProvider,
      Provider<AuthenticationHelper> authenticationHelperProvider,
      Provider<SecurityHelper> securityHelperProvider,
      Provider<PreferenceUtil> preferenceUtilProvider) {
    return new BankIdLoginFragment_MembersInjector(viewModelFactoryProvider, authenticationHelperProvider, securityHelperProvider, preferenceUtilProvider);
  }

  @Override
  public void injectMembers(BankIdLoginFragment instance) {
    // Calling injectMembers twice on one fragment fetches fresh values and overwrites all four
    // fields; whether these are the same objects depends on how each provider is bound.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
    injectSecurityHelper(instance, securityHelperProvider.get());
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
  }

  public static void injectViewModelFactory(BankIdLoginFragment instance,
      DaggerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAuthenticationHelper(BankIdLoginFragment instance,
      AuthenticationHelper authenticationHelper) {
    // Because the field is assigned directly, authenticationHelper cannot be private in
    // BankIdLoginFragment, which shares this package.
    instance.authenticationHelper = authenticationHelper;
  }

  public static void injectSecurityHelper(BankIdLoginFragment instance,
      SecurityHelper securityHelper) {
    instance.securityHelper = securityHelper;
  }

  public static void injectPreferenceUtil(BankIdLoginFragment instance,
      PreferenceUtil preferenceUtil) {
    // Like the other setters, this one stores a null argument as is.
    instance.preferenceUtil = preferenceUtil;
  }
}
