/*
 * Builds an OfferPage from a shopping list repository and a page size, fetching each from its
 * provider on every get().
 */
package app.peldalix;

import app.cart4.ShoppingListRepository;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfferPageFactory implements Factory<OfferPage> {
  private final Provider<ShoppingListRepository> configProvider;

  private final Provider<Integer> pageSizeProvider;

  public OfferPageFactory(Provider<ShoppingListRepository> configProvider,
      Provider<Integer> pageSizeProvider) {
    this.configProvider = configProvider;
    this.pageSizeProvider = pageSizeProvider;
  }

  @Override
  public OfferPage get() {
    // The Integer from the provider is unboxed for newOfferPage, so a provider that yields null
    // throws NullPointerException here.
    return newOfferPage(configProvider.get(), pageSizeProvider.get());
  }

  public static OfferPageFactory create(Provider<ShoppingListRepository> configProvider,
      Provider<Integer> pageSizeProvider) {
    return new OfferPageFactory(configProvider, pageSizeProvider);
  }

  public static OfferPage newOfferPage(ShoppingListRepository config, int pageSize) {
    return new OfferPage(config, pageSize);
  }
}
