package receipts;

import app.core.CheckoutResult;
import se.ixvalor.coop.feature.profilenavigation.myconsumptionwebview.RalvaVelWebViewFragment;

/** Sets the digital receipts screen's view-model factory (RalvaVelComponent calls it when injecting). */
public final class ReceiptHistoryFragmentInjector {
  private ReceiptHistoryFragmentInjector() {
  }

  public static void injectViewModelFactory(RalvaVelWebViewFragment instance, CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
