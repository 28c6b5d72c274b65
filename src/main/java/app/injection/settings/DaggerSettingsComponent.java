/*
 * Builds the object graph that fills a StorefrontFragment from a SettingsModule and an
 * AppComponent. initialize wires the providers once: the module's config string and eight
 * AppComponent objects feed ConfigFactory, and the location, cart, quantity, product and tracker
 * objects feed RichRelevanceCartTrackerFactory. The cached tracker, plus analytics, vibrator and
 * remote config, feeds app.cart.CartPresenterFactory, and ServiceFactory then joins the two cached
 * presenters with the context and account repository into a StorefrontPresenter, cached as the
 * CartView. Each DoubleCheck wrapper yields one shared instance per component, and
 * injectSettingsFragment sets four fragment fields from the cached view and from direct
 * AppComponent reads.
 */
package app.injection.settings;

import android.content.Context;

import app.cart.CartOperations;
import app.cart.CartTracker;
import app.cart.RichRelevanceCartTrackerFactory;
import app.cart.RichRelevanceCartTracker;

import app.cart4.AccountRepository;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;

import app.checkout.cart.CartPresenter;
import app.checkout.cart.ConfigFactory;
import app.checkout.cart.CartView;
import app.checkout.cart.StorefrontModel;
import app.checkout.cart.StorefrontPresenter;
import app.checkout.cart.ServiceFactory;

import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;

import app.di.AppComponent;
import app.di.context.AppPreferences;

import app.screen.FirebaseTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import storefront.StorefrontFragment;
import storefront.SettingsFragmentInjector;

import javax.inject.Provider;

public final class DaggerSettingsComponent {
  /**
   * Each call gives a new Builder; both settingsModule and appComponent must be set before build.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private SettingsModule settingsModule;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with a NullPointerException rather than deferred to build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      this.settingsModule = Preconditions.checkNotNull(settingsModule);
      return this;
    }

    public SettingsComponent build() {
      // The module is checked first, so with neither set the IllegalStateException names
      // SettingsModule.
      Preconditions.checkBuilderRequirement(settingsModule, SettingsModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new SettingsComponentImpl(settingsModule, appComponent);
    }
  }

  private static final class SettingsComponentImpl implements SettingsComponent {
    private final AppComponent appComponent;

    private final SettingsComponentImpl self = this;

    /**
     * Cached once per component, so every ConfigFactory product sees the same configuration
     * string.
     */
    private Provider<String> configStringProvider;

    private Provider<CartInteractor> cartInteractorProvider;

    private Provider<CartQuantityStore> cartQuantityStoreProvider;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<LocationManager2> locationManager2Provider;

    private Provider<ProductRepository> productRepositoryProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<StoreConfigRepository> storeConfigRepositoryProvider;

    private Provider<RemoteConfigRepository2> remoteConfigRepository2Provider;

    /**
     * This is the checkout-cart CartPresenter; the separate app.cart.CartPresenter type is held by
     * cartPresenterProvider below.
     */
    private Provider<CartPresenter> checkoutCartPresenterProvider;

    private Provider<StorefrontModel> checkoutCartContractProvider;

    private Provider<FirebaseTracker> analyticsTrackerProvider;

    private Provider<RichRelevanceCartTracker> richRelevanceCartTrackerProvider;

    private Provider<CartTracker> cartPromoHelperProvider;

    private Provider<VibratorHelper> vibratorHelperProvider;

    /**
     * Fully qualified because app.checkout.cart.CartPresenter is the imported name in this file.
     */
    private Provider<app.cart.CartPresenter> cartPresenterProvider;

    private Provider<CartOperations> cartContractProvider;

    private Provider<Context> contextProvider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private Provider<StorefrontPresenter> storefrontPresenterProvider;

    private Provider<CartView> cartViewProvider;

    private SettingsComponentImpl(SettingsModule settingsModuleParam,
        AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(settingsModuleParam, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SettingsModule settingsModuleParam,
        final AppComponent appComponentParam) {
      // configStringProvider must be set before ConfigFactory.create captures it; likewise each
      // AppComponent-backed provider is assigned ahead of the factories that take it, and
      // reordering would pass null references into them.
      this.configStringProvider = DoubleCheck.provider(ConfigStringProvider.create(settingsModuleParam));
      this.cartInteractorProvider = new CartInteractorProvider(appComponentParam);
      this.cartQuantityStoreProvider = new CartQuantityStoreProvider(appComponentParam);
      this.orderManagerProvider = new OrderManagerProvider(appComponentParam);
      this.locationManager2Provider = new LocationManager2Provider(appComponentParam);
      this.productRepositoryProvider = new ProductRepositoryProvider(appComponentParam);
      this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
      this.storeConfigRepositoryProvider = new StoreConfigRepositoryProvider(appComponentParam);
      this.remoteConfigRepository2Provider = new RemoteConfigRepository2Provider(appComponentParam);
      // ConfigFactory receives nine providers in a fixed order: config string, cart interactor,
      // quantity store, order manager, location manager, product repository, preferences, store
      // config and remote config.
      this.checkoutCartPresenterProvider = ConfigFactory.create(configStringProvider, cartInteractorProvider, cartQuantityStoreProvider, orderManagerProvider, locationManager2Provider, productRepositoryProvider, appPreferencesProvider, storeConfigRepositoryProvider, remoteConfigRepository2Provider);
      // Caching this raw-cast provider means the StorefrontModel is built once and shared by
      // everything downstream, including the storefront presenter.
      this.checkoutCartContractProvider = DoubleCheck.provider((Provider) checkoutCartPresenterProvider);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      // The tracker factory reuses the same AppComponent-backed providers as ConfigFactory, adding
      // the analytics tracker, which must therefore be assigned first.
      this.richRelevanceCartTrackerProvider = RichRelevanceCartTrackerFactory.create(locationManager2Provider, cartInteractorProvider, cartQuantityStoreProvider, productRepositoryProvider, analyticsTrackerProvider);
      // Wrapped so the app.cart presenter and any later consumer get one CartTracker per
      // component.
      this.cartPromoHelperProvider = DoubleCheck.provider((Provider) richRelevanceCartTrackerProvider);
      this.vibratorHelperProvider = new VibratorHelperProvider(appComponentParam);
      // Takes the cached CartTracker rather than the uncached factory, so it receives the
      // component's single tracker instance.
      this.cartPresenterProvider = app.cart.CartPresenterFactory.create(cartPromoHelperProvider, analyticsTrackerProvider, vibratorHelperProvider, remoteConfigRepository2Provider);
      // One CartOperations per component; ServiceFactory below depends on this cached form.
      this.cartContractProvider = DoubleCheck.provider((Provider) cartPresenterProvider);
      this.contextProvider = new ContextProvider(appComponentParam);
      this.accountRepositoryProvider = new AccountRepositoryProvider(appComponentParam);
      // This ServiceFactory is the imported app.checkout.cart one with four providers, not the
      // five-argument ServiceFactory in the injection providers package.
      this.storefrontPresenterProvider = ServiceFactory.create(checkoutCartContractProvider, cartContractProvider, contextProvider, accountRepositoryProvider);
      // The final cache makes every fragment injected by this component receive the same CartView.
      this.cartViewProvider = DoubleCheck.provider((Provider) storefrontPresenterProvider);
    }

    @Override
    public void injectMembers(StorefrontFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * inject and injectMembers both delegate to the same helper, so the two entry points fill a
     * fragment identically.
     */
    @Override
    public void inject(StorefrontFragment fragment) {
      injectSettingsFragment(fragment);
    }

    /**
     * Sets fields in a fixed order: event logger, cart view, store locator, favorites store; the
     * last two come straight from AppComponent, not from the cached providers.
     */
    private StorefrontFragment injectSettingsFragment(StorefrontFragment instance) {
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The first call here triggers construction of the whole cached chain, from config string
      // through StorefrontPresenter.
      SettingsFragmentInjector.injectCartView(instance, cartViewProvider.get());
      // Reads the same getLocationManager accessor that LocationManager2Provider uses, so both see
      // whatever the AppComponent returns at that moment.
      SettingsFragmentInjector.injectStoreLocator(instance, Preconditions.checkNotNullFromComponent(appComponent.getLocationManager()));
      SettingsFragmentInjector.injectFavoritesStore(instance, Preconditions.checkNotNullFromComponent(appComponent.getProductRepository()));
      return instance;
    }

    /**
     * Like every nested provider below, get calls its AppComponent accessor on each request
     * without caching and throws NullPointerException if the accessor returns null.
     */
    private static final class CartInteractorProvider implements Provider<CartInteractor> {
      private final AppComponent appComponent;

      CartInteractorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor());
      }
    }

    private static final class CartQuantityStoreProvider implements Provider<CartQuantityStore> {
      private final AppComponent appComponent;

      CartQuantityStoreProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartQuantityStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartQuantityStore());
      }
    }

    private static final class OrderManagerProvider implements Provider<OrderManager> {
      private final AppComponent appComponent;

      OrderManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OrderManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
      }
    }

    private static final class LocationManager2Provider implements Provider<LocationManager2> {
      private final AppComponent appComponent;

      LocationManager2Provider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationManager2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      }
    }

    private static final class ProductRepositoryProvider implements Provider<ProductRepository> {
      private final AppComponent appComponent;

      ProductRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProductRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProductRepository());
      }
    }

    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      AppPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
      }
    }

    /**
     * Calls getStoreConfigsRepository; the accessor name differs from the type name, so search for
     * it by that spelling.
     */
    private static final class StoreConfigRepositoryProvider implements Provider<StoreConfigRepository> {
      private final AppComponent appComponent;

      StoreConfigRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreConfigRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreConfigsRepository());
      }
    }

    private static final class RemoteConfigRepository2Provider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      RemoteConfigRepository2Provider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }

    /**
     * Serves the same FirebaseTracker accessor as the event logger injection, but is used only by
     * the tracker and presenter factories.
     */
    private static final class AnalyticsTrackerProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      AnalyticsTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }

    /**
     * Vibrator helper is read only when the cached app.cart presenter is first built.
     */
    private static final class VibratorHelperProvider implements Provider<VibratorHelper> {
      private final AppComponent appComponent;

      VibratorHelperProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VibratorHelper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper());
      }
    }

    /**
     * Context is consumed only by ServiceFactory, whose output is cached, so it is read when that
     * cached presenter is first built.
     */
    private static final class ContextProvider implements Provider<Context> {
      private final AppComponent appComponent;

      ContextProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Context get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getContext());
      }
    }

    /**
     * Account repository is likewise consumed only when the cached StorefrontPresenter is first
     * created.
     */
    private static final class AccountRepositoryProvider implements Provider<AccountRepository> {
      private final AppComponent appComponent;

      AccountRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AccountRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository());
      }
    }
  }
}
