/*
 * Sets a ZipcodeFragment's presenter field from outside; the private constructor prevents
 * instances.
 */
package zipcode;

import app.account.StoreSelectionPresenter;

public final class ZipcodeFragment_MembersInjector {
  private ZipcodeFragment_MembersInjector() {
  }

  public static void injectPresenter(ZipcodeFragment instance, StoreSelectionPresenter presenter) {
    instance.presenter = presenter;
  }
}
