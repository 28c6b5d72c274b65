package app.cart.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for Basket; every get() asks the source provider again and wraps the result in a new
 * Basket.
 */
public final class BasketFactory implements Factory<Basket> {
  private final Provider<CartSource> sourceProvider;

  public BasketFactory(Provider<CartSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static BasketFactory create(Provider<CartSource> sourceProvider) {
    return new BasketFactory(sourceProvider);
  }

  public static Basket provide(CartSource source) {
    return new Basket(source);
  }

  @Override
  public Basket get() {
    return provide(sourceProvider.get());
  }
}
