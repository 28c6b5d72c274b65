package app.callback;

import app.cart4.LoginManager;
import app.di.network.EnvironmentProvider;
import ixnonia.IxnoNiaContract;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.login.LoginActivity;

/**
 * Static setters for LoginActivity fields; each parameter is stored as given, including a null
 * device id string.
 */
public final class LoginActivityInjector {
  public static void injectAuth(LoginActivity instance, EnvironmentProvider auth) {
    instance.environment = auth;
  }

  public static void injectDeviceId(LoginActivity instance, String deviceId) {
    instance.deviceId = deviceId;
  }

  public static void injectConfig(LoginActivity instance, LoginManager config) {
    instance.loginManager = config;
  }

  public static void injectPresenter(LoginActivity instance,
      IxnoNiaContract presenter) {
    // The IxnoNiaContract is stored in the presenter field.
    instance.presenter = presenter;
  }
}
