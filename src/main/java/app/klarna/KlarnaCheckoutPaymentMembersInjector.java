/*
 * Assigns a CheckoutView to the presenter field of a KlarnaCheckoutPaymentActivity. injectMembers
 * takes a fresh value from the provider on every call. The static injectPresenter writes a given
 * presenter directly and can be used without an instance of this class.
 */
package app.klarna;

import app.checkout7.CheckoutView;
import dagger.MembersInjector;
import javax.inject.Provider;
import se.ixvalor.coop.feature.checkout.klarnacheckoutpayment.KlarnaCheckoutPaymentActivity;

public final class KlarnaCheckoutPaymentMembersInjector implements MembersInjector<KlarnaCheckoutPaymentActivity> {
  private final Provider<CheckoutView> presenterProvider;

  public KlarnaCheckoutPaymentMembersInjector(Provider<CheckoutView> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(KlarnaCheckoutPaymentActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(KlarnaCheckoutPaymentActivity instance, CheckoutView presenter) {
    instance.presenter = presenter;
  }
}
