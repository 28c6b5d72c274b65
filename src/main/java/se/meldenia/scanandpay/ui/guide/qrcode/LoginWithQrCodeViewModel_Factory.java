/*
 * Builds LoginWithQrCodeViewModel instances for a Factory lookup, taking the AuthenticationHelper
 * from a provider stored at creation. Each get call fetches a helper anew and constructs a new
 * view model through newInstance. newInstance alone builds one from a helper the caller supplies.
 */
package se.meldenia.scanandpay.ui.guide.qrcode;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;

import javax.inject.Provider;

public final class LoginWithQrCodeViewModel_Factory implements Factory<LoginWithQrCodeViewModel> {
  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  public LoginWithQrCodeViewModel_Factory(
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    this.authenticationHelperProvider = authenticationHelperProvider;
  }

  @Override
  public LoginWithQrCodeViewModel get() {
    // No instance is cached here, so two get calls give two distinct view models.
    return newInstance(authenticationHelperProvider.get());
  }

  public static LoginWithQrCodeViewModel_Factory create(
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    return new LoginWithQrCodeViewModel_Factory(authenticationHelperProvider);
  }

  public static LoginWithQrCodeViewModel newInstance(AuthenticationHelper authenticationHelper) {
    return new LoginWithQrCodeViewModel(authenticationHelper);
  }
}
