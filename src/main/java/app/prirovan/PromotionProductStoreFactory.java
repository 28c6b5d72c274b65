/*
 * Supplies PromotionProductStore. Four providers are held from construction, and get takes one
 * value from each and passes them, in declaration order, to the store's constructor. Nothing is
 * cached here, so every get yields a new store. The flag for personalized current offers is read
 * at that moment, not when the factory is created.
 */
package app.prirovan;

import app.cart4.CartQuantityStore;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;
import prirovan.PromotionProductStore;

/** Dagger factory for the promotion products' store, built from its constructor's dependencies. */
public final class PromotionProductStoreFactory implements Factory<PromotionProductStore> {
  private final Provider<CartQuantityStore> localCartRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  /**
   * This flag is read on every get, so a change in the bound value reaches only stores built
   * afterwards. Existing stores keep the value they were given.
   */
  private final Provider<Boolean> personalizedCurrentOffersProvider;

  public PromotionProductStoreFactory(Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<Boolean> personalizedCurrentOffersProvider) {
    this.localCartRepositoryProvider = localCartRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.personalizedCurrentOffersProvider = personalizedCurrentOffersProvider;
  }

  @Override
  public PromotionProductStore get() {
    return new PromotionProductStore(localCartRepositoryProvider.get(),
        productRepositoryProvider.get(), remoteConfigRepositoryProvider.get(),
        personalizedCurrentOffersProvider.get());
  }

  /**
   * Equivalent to the constructor. The caller must pass the providers in this order, because get
   * forwards them by position.
   */
  public static PromotionProductStoreFactory create(
      Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<Boolean> personalizedCurrentOffersProvider) {
    return new PromotionProductStoreFactory(localCartRepositoryProvider, productRepositoryProvider,
        remoteConfigRepositoryProvider, personalizedCurrentOffersProvider);
  }
}
