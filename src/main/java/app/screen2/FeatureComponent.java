/*
 * Builds a ScreenCallback that injects a CartFragment from two inputs: a Screen and an app-wide
 * AppComponent, both required by the Builder. initialize() wires a provider graph. Adapters reread
 * values from the AppComponent on each get(), the screen name is cached, and four factory chains
 * feed one another. These are a CartPresenter from twelve providers, a rich-relevance tracker, an
 * app.cart.CartPresenter built on that tracker, and finally a CartPresenter2 built from all three.
 * DoubleCheck caches each stage, so one component yields one instance per stage. handle() writes
 * that presenter, a tracker and a location manager into the fragment.
 */
package app.screen2;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.screen.FirebaseTracker;

import app.di.AppComponent;

import app.cart.CartTracker;
import app.cart.CartOperations;
import app.cart.RichRelevanceCartTracker;
import app.cart.RichRelevanceCartTrackerFactory;

import app.cart2.CartProductDecorator;

import app.cart4.AccountRepository2;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OccCartRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;

import app.cart5.CartFragment;
import app.cart5.CartFragmentMembersInjector;

import app.cart6.CartPresenter;
import app.cart6.CartPresenter2;
import app.cart6.CartPresenter2Factory;
import app.cart6.CartPresenterFactory;
import app.cart6.CartView;
import app.cart6.CheckoutView;

import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;

import app.factory.AuthServiceFactory;
import app.factory.GetCompensationVouchersUseCase;

public final class FeatureComponent {
  public static Builder newBuilder() {
    return new Builder();
  }

  private static final class FeatureComponentImpl implements ScreenCallback {
    /**
     * Kept so injectActivity can read the event logger and session repository straight from the
     * component, outside the provider graph.
     */
    private final AppComponent module;

    private final FeatureComponentImpl self = this;

    /**
     * Uncached CartPresenter factory; repositoryProvider is its cached view, typed as
     * CheckoutView.
     */
    private Provider<CartPresenter> cacheProvider;

    private Provider<CheckoutView> repositoryProvider;

    /**
     * Cached CartPresenter2, typed as CartView; it is the only provider field injectActivity
     * reads.
     */
    private Provider<CartView> syncProvider;

    /**
     * Screen name from the Screen, cached after its first successful read.
     */
    private Provider<String> stringProvider;

    private Provider<LocationManager2> configProvider;

    private Provider<CartInteractor> localeProvider;

    private Provider<OrderManager> preferencesProvider;

    private Provider<LoginManager> sessionProvider;

    private Provider<RemoteConfigRepository2> deviceProvider;

    private Provider<CartQuantityStore> apiProvider;

    private Provider<CartProductDecorator> tokenProvider;

    private Provider<StoreConfigRepository> timeProvider;

    private Provider<ProductRepository> storageProvider;

    private Provider<AccountRepository2> httpProvider;

    private Provider<OccCartRepository> clientProvider;

    private Provider<GetCompensationVouchersUseCase> interceptorProvider;

    private Provider<CartPresenter2> gatewayProvider;

    private Provider<FirebaseTracker> dataSourceProvider;

    private Provider<VibratorHelper> requestProvider;

    private Provider<RichRelevanceCartTracker> mapperProvider;

    private Provider<CartTracker> useCaseProvider;

    private Provider<app.cart.CartPresenter> viewModelProvider;

    private Provider<CartOperations> pollerProvider;

    private FeatureComponentImpl(Screen featureBaseArg, AppComponent moduleArg) {
      this.module = moduleArg;

      initialize(featureBaseArg, moduleArg);

    }

    private void initialize(final Screen featureBaseArg, final AppComponent moduleArg) {
      // DoubleCheck means getScreenName is called at most once per component once it succeeds. A
      // null name makes checkNotNullFromProvides throw on first use.
      this.stringProvider = DoubleCheck.provider((Provider) StringFactory.create(featureBaseArg));
      this.configProvider = new ConfigProvider(moduleArg);
      this.localeProvider = new LocaleProvider(moduleArg);
      this.preferencesProvider = new PreferencesProvider(moduleArg);
      this.sessionProvider = new SessionProvider(moduleArg);
      this.deviceProvider = new DeviceProvider(moduleArg);
      this.apiProvider = new ApiProvider(moduleArg);
      this.tokenProvider = new TokenProvider(moduleArg);
      this.timeProvider = new TimeProvider(moduleArg);
      this.storageProvider = new StorageProvider(moduleArg);
      this.httpProvider = new HttpProvider(moduleArg);
      this.clientProvider = new ClientProvider(moduleArg);
      // Must be assigned before cacheProvider because CartPresenterFactory captures it; it
      // combines the client and session adapters.
      this.interceptorProvider = AuthServiceFactory.create(clientProvider, sessionProvider);
      // Uncached: every get() here would build a new CartPresenter from twelve providers, so
      // consumers use repositoryProvider instead.
      this.cacheProvider = CartPresenterFactory.create(stringProvider, configProvider, localeProvider, preferencesProvider, sessionProvider, deviceProvider, apiProvider, tokenProvider, timeProvider, storageProvider, httpProvider, interceptorProvider);
      this.repositoryProvider = DoubleCheck.provider((Provider) cacheProvider);
      // Assigned here because only the tracker and the later presenter factories use it.
      this.dataSourceProvider = new DataSourceProvider(moduleArg);
      this.mapperProvider = RichRelevanceCartTrackerFactory.create(configProvider, localeProvider, apiProvider, storageProvider, dataSourceProvider);
      // The tracker is built at most once; later stages reuse it through this cached provider.
      this.useCaseProvider = DoubleCheck.provider((Provider) mapperProvider);
      this.requestProvider = new RequestProvider(moduleArg);
      // Fully qualified because the app.cart6 CartPresenterFactory is imported under the same
      // simple name. This one builds a different presenter, from the cached tracker, the event
      // tracker, the vibrator helper and remote config.
      this.viewModelProvider = app.cart.CartPresenterFactory.create(useCaseProvider, dataSourceProvider, requestProvider, deviceProvider);
      this.pollerProvider = DoubleCheck.provider((Provider) viewModelProvider);
      // Receives the cached CheckoutView, the tracker and the cached cart operations. As a result,
      // every fragment handled by this component shares those instances.
      this.gatewayProvider = CartPresenter2Factory.create(repositoryProvider, dataSourceProvider, pollerProvider);
      this.syncProvider = DoubleCheck.provider((Provider) gatewayProvider);
    }

    /**
     * Injection order is logger, presenter, then session repository. The logger and location
     * manager are read directly from the component each time, with the same null check as the
     * adapters.
     */
    private CartFragment injectActivity(CartFragment instance) {
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.module.getFirebaseTracker()));
      CartFragmentMembersInjector.injectPresenter(instance, syncProvider.get());
      CartFragmentMembersInjector.injectSessionRepository(instance, Preconditions.checkNotNullFromComponent(this.module.getLocationManager()));
      return instance;
    }

    @Override
    public void handle(CartFragment target) {
      injectActivity(target);
    }

    /**
     * Each adapter below holds the component and calls one getter on every get() without caching.
     * A null return makes checkNotNullFromComponent throw.
     */
    private static final class ConfigProvider implements Provider<LocationManager2> {
      private final AppComponent module;

      ConfigProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public LocationManager2 get() {
        return Preconditions.checkNotNullFromComponent(this.module.getLocationManager());
      }
    }

    /**
     * Reads getCartInteractor().
     */
    private static final class LocaleProvider implements Provider<CartInteractor> {
      private final AppComponent module;

      LocaleProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public CartInteractor get() {
        return Preconditions.checkNotNullFromComponent(this.module.getCartInteractor());
      }
    }

    /**
     * Reads getOrderManager().
     */
    private static final class PreferencesProvider implements Provider<OrderManager> {
      private final AppComponent module;

      PreferencesProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public OrderManager get() {
        return Preconditions.checkNotNullFromComponent(this.module.getOrderManager());
      }
    }

    /**
     * Reads getLoginManager().
     */
    private static final class SessionProvider implements Provider<LoginManager> {
      private final AppComponent module;

      SessionProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public LoginManager get() {
        return Preconditions.checkNotNullFromComponent(this.module.getLoginManager());
      }
    }

    /**
     * Reads getRemoteConfigRepository().
     */
    private static final class DeviceProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent module;

      DeviceProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(this.module.getRemoteConfigRepository());
      }
    }

    /**
     * Reads getCartQuantityStore().
     */
    private static final class ApiProvider implements Provider<CartQuantityStore> {
      private final AppComponent module;

      ApiProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public CartQuantityStore get() {
        return Preconditions.checkNotNullFromComponent(this.module.getCartQuantityStore());
      }
    }

    /**
     * Reads getProductPresenter(), whose result is used as the CartProductDecorator.
     */
    private static final class TokenProvider implements Provider<CartProductDecorator> {
      private final AppComponent module;

      TokenProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public CartProductDecorator get() {
        return Preconditions.checkNotNullFromComponent(this.module.getProductPresenter());
      }
    }

    /**
     * Reads getStoreConfigsRepository().
     */
    private static final class TimeProvider implements Provider<StoreConfigRepository> {
      private final AppComponent module;

      TimeProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public StoreConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(this.module.getStoreConfigsRepository());
      }
    }

    /**
     * Reads getProductRepository().
     */
    private static final class StorageProvider implements Provider<ProductRepository> {
      private final AppComponent module;

      StorageProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public ProductRepository get() {
        return Preconditions.checkNotNullFromComponent(this.module.getProductRepository());
      }
    }

    /**
     * Reads getAuthRepository(), whose result is used as the AccountRepository2.
     */
    private static final class HttpProvider implements Provider<AccountRepository2> {
      private final AppComponent module;

      HttpProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public AccountRepository2 get() {
        return Preconditions.checkNotNullFromComponent(this.module.getAuthRepository());
      }
    }

    /**
     * Reads getOccCartRepository().
     */
    private static final class ClientProvider implements Provider<OccCartRepository> {
      private final AppComponent module;

      ClientProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public OccCartRepository get() {
        return Preconditions.checkNotNullFromComponent(this.module.getOccCartRepository());
      }
    }

    /**
     * Reads getFirebaseTracker(); injectActivity makes the same call directly.
     */
    private static final class DataSourceProvider implements Provider<FirebaseTracker> {
      private final AppComponent module;

      DataSourceProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(this.module.getFirebaseTracker());
      }
    }

    /**
     * Reads getVibratorHelper().
     */
    private static final class RequestProvider implements Provider<VibratorHelper> {
      private final AppComponent module;

      RequestProvider(AppComponent module) {
        this.module = module;
      }

      @Override
      public VibratorHelper get() {
        return Preconditions.checkNotNullFromComponent(this.module.getVibratorHelper());
      }
    }
  }

  /**
   * Both setters must be called before build(), and each rejects null immediately.
   */
  public static final class Builder {
    private Screen module;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setModule(Screen module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ScreenCallback build() {
      // The Screen is checked first, so if both inputs are missing the error names Screen.
      Preconditions.checkBuilderRequirement(module, Screen.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeatureComponentImpl(module, appComponent);
    }
  }
}
