package app.results.injection;

import login.LoginPresenter;

/**
 * Writes the presenter field directly, so it must remain accessible from this package.
 */
public final class ResultsMembersInjector {
  public static void injectEntry(LoginFragment instance, LoginPresenter entry) {
    instance.presenter = entry;
  }
}
