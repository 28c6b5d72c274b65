/*
 * Creates a new LoginReviewViewModel on each get call, each from an AuthenticationHelper freshly
 * asked of the provider given at creation. create wraps a provider in a new factory each time it
 * is called. newInstance skips the provider and builds from a helper passed in.
 */
package se.meldenia.scanandpay.ui.guide.review;

import dagger.internal.Factory;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;

import javax.inject.Provider;

public final class LoginReviewViewModel_Factory implements Factory<LoginReviewViewModel> {
  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  public LoginReviewViewModel_Factory(
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    this.authenticationHelperProvider = authenticationHelperProvider;
  }

  @Override
  public LoginReviewViewModel get() {
    return newInstance(authenticationHelperProvider.get());
  }

  public static LoginReviewViewModel_Factory create(
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    return new LoginReviewViewModel_Factory(authenticationHelperProvider);
  }

  public static LoginReviewViewModel newInstance(AuthenticationHelper authenticationHelper) {
    return new LoginReviewViewModel(authenticationHelper);
  }
}
