/*
 * Sets the single authenticationHelper field of a SessionActivity from a stored provider, calling
 * get() once per injectMembers call. Its static injectAuthenticationHelper is also used by
 * MainActivity_MembersInjector, so changing that field's name or type affects both injectors.
 */
package se.meldenia.scanandpay.module;

import dagger.MembersInjector;

import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper;

import javax.inject.Provider;

public final class SessionActivity_MembersInjector implements MembersInjector<SessionActivity> {
  private final Provider<AuthenticationHelper> authenticationHelperProvider;

  public SessionActivity_MembersInjector(
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    this.authenticationHelperProvider = authenticationHelperProvider;
  }

  public static MembersInjector<SessionActivity> create(
      Provider<AuthenticationHelper> authenticationHelperProvider) {
    return new SessionActivity_MembersInjector(authenticationHelperProvider);
  }

  /**
   * Writes the field directly with no null check, so passing null leaves the field null.
   */
  public static void injectAuthenticationHelper(SessionActivity instance,
      AuthenticationHelper authenticationHelper) {
    instance.authenticationHelper = authenticationHelper;
  }

  @Override
  public void injectMembers(SessionActivity instance) {
    injectAuthenticationHelper(instance, authenticationHelperProvider.get());
  }
}
