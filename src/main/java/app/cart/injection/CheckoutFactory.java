package app.cart.injection;

import dagger.internal.Factory;
import app.cart4.AccountRepository;
import app.cart4.EngagementRepository;
import javax.inject.Provider;

/**
 * Factory for MembercardModel; both repositories are resolved on each get(), with the basket provider
 * queried before the address provider.
 */
public final class CheckoutFactory implements Factory<MembercardModel> {
  private final Provider<AccountRepository> basketProvider;

  private final Provider<EngagementRepository> addressProvider;

  public CheckoutFactory(Provider<AccountRepository> basketProvider,
      Provider<EngagementRepository> addressProvider) {
    this.basketProvider = basketProvider;
    this.addressProvider = addressProvider;
  }

  public static CheckoutFactory create(Provider<AccountRepository> basketProvider,
      Provider<EngagementRepository> addressProvider) {
    return new CheckoutFactory(basketProvider, addressProvider);
  }

  /**
   * Argument order matters: the AccountRepository goes first and the EngagementRepository second,
   * matching the MembercardModelImpl constructor.
   */
  public static MembercardModel provide(AccountRepository basket, EngagementRepository address) {
    return new MembercardModelImpl(basket, address);
  }

  @Override
  public MembercardModel get() {
    return provide(basketProvider.get(), addressProvider.get());
  }
}
