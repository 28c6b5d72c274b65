package app.results.injection;

import injection.FieldInjector;

import login.LoginPresenter;

/**
 * Writes the entry field directly, so it must remain accessible from this package.
 */
public final class ResultsMembersInjector implements FieldInjector<LoginFragment2> {
  public static void injectEntry(LoginFragment2 instance, LoginPresenter entry) {
    instance.entry = entry;
  }
}
