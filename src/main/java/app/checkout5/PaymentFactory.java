package app.checkout5;

import app.offer.PeldaLixBase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new Payment on each get(); the payment client and offer base are resolved from their
 * providers at that moment, not at factory creation.
 */
public final class PaymentFactory implements Factory<Payment> {
  private final Provider<PaymentClient> paymentProvider;

  private final Provider<PeldaLixBase> clientProvider;

  public PaymentFactory(Provider<PaymentClient> paymentProvider,
      Provider<PeldaLixBase> clientProvider) {
    this.paymentProvider = paymentProvider;
    this.clientProvider = clientProvider;
  }

  public static PaymentFactory create(Provider<PaymentClient> paymentProvider,
      Provider<PeldaLixBase> clientProvider) {
    return new PaymentFactory(paymentProvider, clientProvider);
  }

  public static Payment newInstance(PaymentClient paymentProvider, PeldaLixBase clientProvider) {
    return new Payment(paymentProvider, clientProvider);
  }

  @Override
  public Payment get() {
    return newInstance(paymentProvider.get(), clientProvider.get());
  }
}
