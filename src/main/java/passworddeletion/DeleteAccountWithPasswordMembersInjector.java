/*
 * Writes the fragment's viewModelFactory field directly, so that field must be reachable from this
 * package, and the call must run before the fragment first reads the field.
 */
package passworddeletion;

import app.core.CheckoutResult;

import se.ixvalor.coop.feature.profilenavigation.accountdeletion.password.DeleteAccountWithPasswordFragment;

/**
 * Stores the supplied view model factory in DeleteAccountWithPasswordFragment's field.
 */
public final class DeleteAccountWithPasswordMembersInjector {
  private DeleteAccountWithPasswordMembersInjector() {
  }

  public static void injectViewModelFactory(DeleteAccountWithPasswordFragment instance,
      CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
