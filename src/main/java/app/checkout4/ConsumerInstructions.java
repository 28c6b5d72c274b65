package app.checkout4;

import app.core.CheckoutResult;

/**
 * Sets the reserve-time dialog's view model factory; whatever was set before is replaced.
 */
public final class ConsumerInstructions {
  public static void injectViewModelFactory(ReserveDeliveryTimeDialogFragment instance,
      CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
