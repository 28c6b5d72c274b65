/*
 * Supplies ProductDetailModelImpl for one product detail screen. Eleven providers are held from
 * construction; get reads each one once and forwards the values to newInstance, the only place the
 * model's constructor is called. The static create mirrors the constructor for graph wiring, and
 * newInstance lets a caller build the model from values it already holds, without providers. No
 * instance is cached, so each get builds a new model.
 */
package app.productdetail;

import app.cart2.CartProductDecorator;
import app.cart4.ArticleRepository;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.feature.productdetail.mvp.ProductDetailModelImpl;
import se.ixvalor.data.ApiProductIdentifier;
import se.ixvalor.data.richrelevance.ProductTrackingData;

/**
 * Creates ProductDetailModelImpl from its eleven providers; each get builds a new instance.
 */
public final class ProductDetailModelImplFactory implements Factory<ProductDetailModelImpl> {
  private final Provider<ApiProductIdentifier> productIdentifierProvider;

  private final Provider<ProductTrackingData> trackingDataProvider;

  private final Provider<CartProductDecorator> productDecoratorProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CartQuantityStore> localCartRepositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<CartInteractor> cartRepositoryProvider;

  /**
   * The last three providers share the type String, so the compiler cannot catch a swap among slot
   * id, campaign name and screen name. Their order must stay the same in create, the constructor,
   * get and newInstance.
   */
  private final Provider<String> slotIdProvider;

  private final Provider<String> campaignNameProvider;

  private final Provider<String> screenNameProvider;

  public ProductDetailModelImplFactory(Provider<ApiProductIdentifier> productIdentifierProvider,
      Provider<ProductTrackingData> trackingDataProvider,
      Provider<CartProductDecorator> productDecoratorProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider, Provider<String> slotIdProvider,
      Provider<String> campaignNameProvider, Provider<String> screenNameProvider) {
    this.productIdentifierProvider = productIdentifierProvider;
    this.trackingDataProvider = trackingDataProvider;
    this.productDecoratorProvider = productDecoratorProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.localCartRepositoryProvider = localCartRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.slotIdProvider = slotIdProvider;
    this.campaignNameProvider = campaignNameProvider;
    this.screenNameProvider = screenNameProvider;
  }

  @Override
  public ProductDetailModelImpl get() {
    // Providers are read left to right in parameter order, one call each. If a provider throws,
    // the build stops before the model's constructor runs, and the values already read are
    // dropped.
    return newInstance(productIdentifierProvider.get(), trackingDataProvider.get(),
        productDecoratorProvider.get(), articleRepositoryProvider.get(),
        productRepositoryProvider.get(), localCartRepositoryProvider.get(),
        remoteConfigRepositoryProvider.get(), cartRepositoryProvider.get(), slotIdProvider.get(),
        campaignNameProvider.get(), screenNameProvider.get());
  }

  /**
   * Equivalent to the constructor and kept static, so graph code can build the factory with one
   * call. Each argument goes into the field of the same name.
   */
  public static ProductDetailModelImplFactory create(
      Provider<ApiProductIdentifier> productIdentifierProvider,
      Provider<ProductTrackingData> trackingDataProvider,
      Provider<CartProductDecorator> productDecoratorProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider, Provider<String> slotIdProvider,
      Provider<String> campaignNameProvider, Provider<String> screenNameProvider) {
    return new ProductDetailModelImplFactory(productIdentifierProvider, trackingDataProvider,
        productDecoratorProvider, articleRepositoryProvider, productRepositoryProvider,
        localCartRepositoryProvider, remoteConfigRepositoryProvider, cartRepositoryProvider,
        slotIdProvider, campaignNameProvider, screenNameProvider);
  }

  /**
   * get builds through this method. Callers that already hold the values, for example in tests,
   * can build the model here without wrapping each one in a Provider. Arguments pass through
   * unchanged and in the same order.
   */
  public static ProductDetailModelImpl newInstance(ApiProductIdentifier productIdentifier,
      ProductTrackingData trackingData, CartProductDecorator productDecorator,
      ArticleRepository articleRepository, ProductRepository productRepository,
      CartQuantityStore localCartRepository, RemoteConfigRepository2 remoteConfigRepository,
      CartInteractor cartRepository, String slotId, String campaignName, String screenName) {
    return new ProductDetailModelImpl(productIdentifier, trackingData, productDecorator,
        articleRepository, productRepository, localCartRepository, remoteConfigRepository,
        cartRepository, slotId, campaignName, screenName);
  }
}
