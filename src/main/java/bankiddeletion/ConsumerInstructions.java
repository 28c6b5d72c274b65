package bankiddeletion;

import app.core.CheckoutResult;

import se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid.DeleteAccountWithBankIdFragment;

/**
 * Members injector of DeleteAccountWithBankIdFragment: stores the supplied view model factory in
 * its field.
 */
public final class ConsumerInstructions {
  private ConsumerInstructions() {
  }

  public static void injectViewModelFactory(DeleteAccountWithBankIdFragment instance,
      CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
