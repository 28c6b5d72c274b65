/*
 * Builds PromoDataSourceImpl instances for the promo wiring. get takes one value from each of four
 * providers (cart quantity store, product repository, remote config repository, location manager)
 * and passes them to newInstance, which calls the constructor in that order. Nothing is cached
 * here. DaggerRecipeSearchComponent wraps this factory in DoubleCheck to keep one instance per
 * component.
 */
package promo;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;

public final class ConfigFactory implements Factory<PromoDataSourceImpl> {
  private final Provider<CartQuantityStore> configProvider;

  private final Provider<ProductRepository> settingsProvider;

  private final Provider<RemoteConfigRepository2> storeProvider;

  private final Provider<LocationManager2> accountProvider;

  public ConfigFactory(Provider<CartQuantityStore> configProvider,
      Provider<ProductRepository> settingsProvider, Provider<RemoteConfigRepository2> storeProvider,
      Provider<LocationManager2> accountProvider) {
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.storeProvider = storeProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public PromoDataSourceImpl get() {
    return newInstance(configProvider.get(), settingsProvider.get(), storeProvider.get(), accountProvider.get());
  }

  public static ConfigFactory create(Provider<CartQuantityStore> configProvider,
      Provider<ProductRepository> settingsProvider, Provider<RemoteConfigRepository2> storeProvider,
      Provider<LocationManager2> accountProvider) {
    return new ConfigFactory(configProvider, settingsProvider, storeProvider, accountProvider);
  }

  /**
   * Builds an instance directly from ready values. get delegates here, so both paths share one
   * constructor call.
   */
  public static PromoDataSourceImpl newInstance(CartQuantityStore config,
      ProductRepository settings, RemoteConfigRepository2 store, LocationManager2 account) {
    return new PromoDataSourceImpl(config, settings, store, account);
  }
}
