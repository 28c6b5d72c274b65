package app.klarna;

import app.checkout7.CheckoutView;
import dagger.MembersInjector;
import se.ixvalor.coop.feature.checkout.klarnacheckoutpayment.KlarnaCheckoutPaymentActivity;

/**
 * Sets the activity's presenter field directly, so that field must stay reachable from this
 * package.
 */
public final class KlarnaCheckoutPaymentMembersInjector implements MembersInjector<KlarnaCheckoutPaymentActivity> {
  public static void injectPresenter(KlarnaCheckoutPaymentActivity instance, CheckoutView presenter) {
    instance.presenter = presenter;
  }
}
