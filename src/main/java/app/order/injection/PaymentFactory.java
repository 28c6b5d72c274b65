/*
 * Dagger factory for ShoppingListOfferPresenter: each get() pulls a model from the provider and
 * wraps it in a new presenter, so neither the model nor the presenter is cached here.
 */
package app.order.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PaymentFactory implements Factory<ShoppingListOfferPresenter> {
  private final Provider<ShoppingListOfferModel> modelProvider;

  public PaymentFactory(Provider<ShoppingListOfferModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static PaymentFactory create(Provider<ShoppingListOfferModel> modelProvider) {
    return new PaymentFactory(modelProvider);
  }

  public static ShoppingListOfferPresenter provide(ShoppingListOfferModel model) {
    return new ShoppingListOfferPresenter(model);
  }

  @Override
  public ShoppingListOfferPresenter get() {
    return provide(modelProvider.get());
  }
}
