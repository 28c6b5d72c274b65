/*
 * Supplies ShoppingListOffersImpl from five providers. The constructor and create only store the
 * providers and resolve nothing. Each get resolves every provider once and hands the results to
 * newInstance, and newInstance can also be called on its own when the dependencies are already at
 * hand.
 */
package myoffers.presenter;

import app.cart4.AccountRepository2;
import app.cart4.LoginManager;
import app.cart4.OfferRepository;
import app.cart4.ShoppingListRepository;
import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for ShoppingListOffersImpl; the providers come in its constructor's order.
 */
public final class ShoppingListOffersFactory implements Factory<ShoppingListOffersImpl> {
  /**
   * Providers are matched to the ShoppingListOffersImpl constructor by position, not by name; this
   * one supplies the AccountRepository2 that is passed first.
   */
  private final Provider<AccountRepository2> identityServerRepositoryProvider;
  private final Provider<LoginManager> userRepositoryProvider;
  private final Provider<AppPreferences> coopPreferencesProvider;
  private final Provider<OfferRepository> offerRepositoryProvider;
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public ShoppingListOffersFactory(Provider<AccountRepository2> identityServerRepositoryProvider,
      Provider<LoginManager> userRepositoryProvider, Provider<AppPreferences> coopPreferencesProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.identityServerRepositoryProvider = identityServerRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.coopPreferencesProvider = coopPreferencesProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  /**
   * Takes the providers in the same order as the constructor and only calls it. All five parameter
   * types differ, so swapping two arguments fails to compile.
   */
  public static ShoppingListOffersFactory create(Provider<AccountRepository2> identityServerRepositoryProvider,
      Provider<LoginManager> userRepositoryProvider, Provider<AppPreferences> coopPreferencesProvider,
      Provider<OfferRepository> offerRepositoryProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new ShoppingListOffersFactory(identityServerRepositoryProvider, userRepositoryProvider,
        coopPreferencesProvider, offerRepositoryProvider, shoppingListRepositoryProvider);
  }

  /**
   * Forwards the five dependencies unchanged and in the same order to the ShoppingListOffersImpl
   * constructor, without any null checks of its own.
   */
  public static ShoppingListOffersImpl newInstance(AccountRepository2 identityServerRepository,
      LoginManager userRepository, AppPreferences coopPreferences, OfferRepository offerRepository,
      ShoppingListRepository shoppingListRepository) {
    return new ShoppingListOffersImpl(identityServerRepository, userRepository, coopPreferences,
        offerRepository, shoppingListRepository);
  }

  @Override
  public ShoppingListOffersImpl get() {
    // Java evaluates these arguments left to right, so the providers are resolved in declaration
    // order before anything is built. An exception from any provider ends the call with no
    // instance created.
    return newInstance(identityServerRepositoryProvider.get(), userRepositoryProvider.get(),
        coopPreferencesProvider.get(), offerRepositoryProvider.get(), shoppingListRepositoryProvider.get());
  }
}
