/*
 * Static setters that store the given return url in the activity's state field and the
 * EnvironmentProvider in its environment field, unchanged.
 */
package app.callback;

import app.di.network.EnvironmentProvider;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.login.LoginWithBankIdActivity;

public final class LoginWithBankIdInjector {
  public static void injectReturnUrl(LoginWithBankIdActivity instance, String returnUrl) {
    instance.state = returnUrl;
  }

  public static void injectAuth(LoginWithBankIdActivity instance, EnvironmentProvider auth) {
    instance.environment = auth;
  }
}
