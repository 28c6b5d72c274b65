/*
 * Supplies LoginViewModel instances with no dependencies: create returns one shared factory, and
 * each get builds a new view model.
 */
package se.meldenia.scanandpay.ui.login;

import dagger.internal.Factory;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {

  @Override
  public LoginViewModel get() {
    return newInstance();
  }

  public static LoginViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginViewModel newInstance() {
    return new LoginViewModel();
  }

  /**
   * The JVM initialises this holder class lazily and only once, on the first use of INSTANCE.
   */
  private static final class InstanceHolder {
    private static final LoginViewModel_Factory INSTANCE = new LoginViewModel_Factory();
  }
}
