package app.callback;

import app.cart4.LoginManager;
import app.di.network.EnvironmentProvider;
import ixnonia.IxnoNiaContract;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.login.LoginActivity;

/**
 * Static setters for LoginActivity fields; each parameter is stored as given, including a null
 * token string.
 */
public final class LoginActivityInjector {
  public static void injectAuth(LoginActivity instance, EnvironmentProvider auth) {
    instance.environment = auth;
  }

  public static void injectToken(LoginActivity instance, String token) {
    instance.token = token;
  }

  public static void injectConfig(LoginActivity instance, LoginManager config) {
    instance.loginManager = config;
  }

  public static void injectBankIdSession(LoginActivity instance,
      IxnoNiaContract bankIdSession) {
    // The IxnoNiaContract is stored in the bankIdSession field.
    instance.bankIdSession = bankIdSession;
  }
}
