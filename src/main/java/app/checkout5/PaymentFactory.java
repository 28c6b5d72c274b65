package app.checkout5;

import app.offer.PeldaLixBase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates a new OfferShoppingListPresenter on each get(); the payment client and offer base are resolved from their
 * providers at that moment, not at factory creation.
 */
public final class PaymentFactory implements Factory<OfferShoppingListPresenter> {
  private final Provider<ShoppingListSource> paymentProvider;

  private final Provider<PeldaLixBase> clientProvider;

  public PaymentFactory(Provider<ShoppingListSource> paymentProvider,
      Provider<PeldaLixBase> clientProvider) {
    this.paymentProvider = paymentProvider;
    this.clientProvider = clientProvider;
  }

  public static PaymentFactory create(Provider<ShoppingListSource> paymentProvider,
      Provider<PeldaLixBase> clientProvider) {
    return new PaymentFactory(paymentProvider, clientProvider);
  }

  public static OfferShoppingListPresenter newInstance(ShoppingListSource paymentProvider, PeldaLixBase clientProvider) {
    return new OfferShoppingListPresenter(paymentProvider, clientProvider);
  }

  @Override
  public OfferShoppingListPresenter get() {
    return newInstance(paymentProvider.get(), clientProvider.get());
  }
}
