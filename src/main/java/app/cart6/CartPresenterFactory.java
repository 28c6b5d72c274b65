/*
 * Supplies a CartPresenter from twelve providers: screen name, session, cart, order, user, remote
 * config, local cart quantities, product decoration, store configuration, products, identity
 * server and compensation vouchers. create stores the providers, and get() resolves all twelve on
 * every call and passes them to newInstance, which only calls the constructor. Nothing is cached,
 * so every get() returns a new presenter.
 */
package app.cart6;

import app.cart2.CartProductDecorator;
import app.cart4.AccountRepository2;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;
import app.factory.GetCompensationVouchersUseCase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for the cart screen's model (CartPresenter, the CheckoutView), built from its
 * constructor's dependencies.
 */
public final class CartPresenterFactory implements Factory<CartPresenter> {
  /**
   * A plain, unqualified String provider, so the presenter receives as its screen name whatever
   * String this provider yields.
   */
  private final Provider<String> screenNameProvider;

  private final Provider<LocationManager2> sessionRepositoryProvider;

  /**
   * CartQuantityStore also combines an interactor's current cart with its own local quantities.
   * Whether it and the presenter share one interactor instance depends on how these providers are
   * bound.
   */
  private final Provider<CartInteractor> cartRepositoryProvider;

  private final Provider<OrderManager> orderRepositoryProvider;

  private final Provider<LoginManager> userRepositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  /**
   * The local quantity store laid over the cart, which lets a changed quantity show before the
   * cart has answered.
   */
  private final Provider<CartQuantityStore> localCartRepositoryProvider;

  private final Provider<CartProductDecorator> productDecoratorProvider;

  private final Provider<StoreConfigRepository> storeConfigurationsRepositoryProvider;

  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<AccountRepository2> identityServerRepositoryProvider;

  /**
   * Wrapped in a provider like the others, so the use case is not built until get() runs.
   */
  private final Provider<GetCompensationVouchersUseCase> getCompensationVouchersUseCaseProvider;

  /**
   * Only stores the providers, so creating the factory resolves nothing.
   */
  public CartPresenterFactory(Provider<String> screenNameProvider,
      Provider<LocationManager2> sessionRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<LoginManager> userRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<CartProductDecorator> productDecoratorProvider,
      Provider<StoreConfigRepository> storeConfigurationsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AccountRepository2> identityServerRepositoryProvider,
      Provider<GetCompensationVouchersUseCase> getCompensationVouchersUseCaseProvider) {
    this.screenNameProvider = screenNameProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.cartRepositoryProvider = cartRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.localCartRepositoryProvider = localCartRepositoryProvider;
    this.productDecoratorProvider = productDecoratorProvider;
    this.storeConfigurationsRepositoryProvider = storeConfigurationsRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.identityServerRepositoryProvider = identityServerRepositoryProvider;
    this.getCompensationVouchersUseCaseProvider = getCompensationVouchersUseCaseProvider;
  }

  @Override
  public CartPresenter get() {
    // Providers are resolved in constructor parameter order, so a provider that throws stops the
    // later ones from being asked.
    return newInstance(screenNameProvider.get(), sessionRepositoryProvider.get(), cartRepositoryProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), remoteConfigRepositoryProvider.get(), localCartRepositoryProvider.get(), productDecoratorProvider.get(), storeConfigurationsRepositoryProvider.get(), productRepositoryProvider.get(), identityServerRepositoryProvider.get(), getCompensationVouchersUseCaseProvider.get());
  }

  public static CartPresenterFactory create(Provider<String> screenNameProvider,
      Provider<LocationManager2> sessionRepositoryProvider,
      Provider<CartInteractor> cartRepositoryProvider,
      Provider<OrderManager> orderRepositoryProvider,
      Provider<LoginManager> userRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<CartQuantityStore> localCartRepositoryProvider,
      Provider<CartProductDecorator> productDecoratorProvider,
      Provider<StoreConfigRepository> storeConfigurationsRepositoryProvider,
      Provider<ProductRepository> productRepositoryProvider,
      Provider<AccountRepository2> identityServerRepositoryProvider,
      Provider<GetCompensationVouchersUseCase> getCompensationVouchersUseCaseProvider) {
    // Works the same as the constructor, passing the twelve providers through in the same order.
    return new CartPresenterFactory(screenNameProvider, sessionRepositoryProvider, cartRepositoryProvider, orderRepositoryProvider, userRepositoryProvider, remoteConfigRepositoryProvider, localCartRepositoryProvider, productDecoratorProvider, storeConfigurationsRepositoryProvider, productRepositoryProvider, identityServerRepositoryProvider, getCompensationVouchersUseCaseProvider);
  }

  /**
   * Builds the presenter from ready values without any provider, in the same parameter order that
   * get() uses.
   */
  public static CartPresenter newInstance(String screenName,
      LocationManager2 sessionRepository,
      CartInteractor cartRepository,
      OrderManager orderRepository,
      LoginManager userRepository,
      RemoteConfigRepository2 remoteConfigRepository,
      CartQuantityStore localCartRepository,
      CartProductDecorator productDecorator,
      StoreConfigRepository storeConfigurationsRepository,
      ProductRepository productRepository,
      AccountRepository2 identityServerRepository,
      GetCompensationVouchersUseCase getCompensationVouchersUseCase) {
    return new CartPresenter(screenName, sessionRepository, cartRepository, orderRepository, userRepository, remoteConfigRepository, localCartRepository, productDecorator, storeConfigurationsRepository, productRepository, identityServerRepository, getCompensationVouchersUseCase);
  }
}
