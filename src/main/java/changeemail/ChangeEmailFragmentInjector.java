/*
 * Holds a single static setter for one fragment field, and the private constructor keeps the class
 * from being instantiated.
 */
package changeemail;

import app.core.CheckoutResult;

import se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail.ChangeEmailWebViewFragment;

/**
 * Stores the supplied view model factory in ChangeEmailWebViewFragment's field.
 */
public final class ChangeEmailFragmentInjector {
  /**
   * The class is for static use only.
   */
  private ChangeEmailFragmentInjector() {
  }

  public static void injectViewModelFactory(ChangeEmailWebViewFragment instance,
      CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
