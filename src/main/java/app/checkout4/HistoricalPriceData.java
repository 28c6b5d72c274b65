/*
 * Builds CheckoutViewModel instances for dependency injection from a checkout manager and a cart
 * interactor, each supplied by a provider.
 */
package app.checkout4;

import app.cart4.CartInteractor;
import app.cart4.CheckoutManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for CheckoutViewModel, built from its constructor's dependencies.
 */
public final class HistoricalPriceData implements Factory<CheckoutViewModel> {
  private final Provider<CheckoutManager> occCheckoutRepositoryProvider;

  private final Provider<CartInteractor> cartRepositoryProvider;

  public HistoricalPriceData(Provider<CheckoutManager> occCheckoutRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider) {
    this.occCheckoutRepositoryProvider = occCheckoutRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
  }

  @Override
  public CheckoutViewModel get() {
    // Each call asks both providers again and returns a new view model. Whether the dependencies
    // are shared between view models depends on the providers' scope.
    return newInstance(occCheckoutRepositoryProvider.get(), cartRepositoryProvider.get());
  }

  public static HistoricalPriceData create(Provider<CheckoutManager> occCheckoutRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider) {
    return new HistoricalPriceData(occCheckoutRepositoryProvider, cartRepositoryProvider);
  }

  /**
   * Can also be called directly when the dependencies are already at hand; get delegates here.
   */
  public static CheckoutViewModel newInstance(CheckoutManager occCheckoutRepository,
      CartInteractor cartRepository) {
    return new CheckoutViewModel(occCheckoutRepository, cartRepository);
  }
}
