/*
 * Assembles the app-wide object graph using Dagger's runtime helpers. Builder takes a required
 * AppModule, and build passes it, along with a preferences factory, to AppComponentImpl, whose
 * constructor wires every binding as a Provider field in two passes. Most providers are wrapped in
 * DoubleCheck, so each object is created on its first get and reused for the life of that
 * component. Circular dependencies among the network, login, authentication, location and product
 * bindings are broken with DelegateFactory placeholders, which are filled once their real
 * providers can be built. The HTTP clients each combine the shared OkHttp builder with their own
 * interceptors and are all passed into ApiServices, from which every remote service binding is
 * drawn; the getters and inject methods call get lazily, so objects appear only when first
 * requested.
 */
package app.di;

import android.content.Context;

import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import occcategory.OccCategoryApiService;
import com.google.android.play.core.appupdate.AppUpdateManager;
import digital.DigitalService;
import categoryconfiguration.DkeCategoryConfigurationApiService;
import financial.FinancialApiService;
import app.storeconfig.FirebaseHostingApiService;
import deleteuser.IdentityServerDeleteService;
import mobileapi.MobileApiService;
import reclamation.ReclamationApiService;
import stores.StoresService;
import usersummary.UserSummaryService;
import app.cart.validation.CartValidator;

import app.screen.AnalyticsTracker;
import app.screen.SessionFactory;
import app.screen.FirebaseTracker;

import app.di.context.AppPreferences;

import app.preferences.coop.CoopPreferencesDataSource;
import datastore.CoopPreferencesFactory;

import app.di.network.ApiServices;
import app.di.network.AuthHttpClientFactory;
import app.di.network.BaseHttpClientFactory;
import app.di.network.CartHttpClientFactory;
import network.CartValidatorFactory;
import app.di.network.CheckoutHttpClientFactory;
import network.DefaultHttpClientFactory;
import app.di.network.EnvironmentManager;
import app.di.network.EnvironmentProvider;
import network.ExternalHttpClientFactory;
import network.FinancialApiServiceFactory;
import network.FirebaseHostingApiServiceFactory;
import network.LegacyHttpClientFactory;
import app.di.network.LoyaltyApiServiceFactory;
import network.MobileHttpClientFactory;
import network.OffersApiServiceFactory;
import network.OkHttpBuilderFactory;
import app.di.network.OrderHttpClientFactory;
import app.di.network.PaymentHttpClientFactory;
import network.PersonalizationSearchFactory;
import network.ProductHttpClientFactory;
import network.ReclamationApiServiceFactory;
import network.RecipeApiServiceFactory;
import app.di.network.SearchHttpClientFactory;
import network.ShoppingListApiServiceFactory;
import app.di.network.StoreHttpClientFactory;
import network.StoresServiceFactory;
import app.di.network.UserHttpClientFactory;
import network.UserSummaryServiceFactory;

import app.core.ActivityMembersInjector;
import app.core.AppVersionInfo;
import app.core.AuthHeaderInterceptor;
import app.core.AuthRefreshInterceptor;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.BearerAuthInterceptor;
import app.core.ConsentHeaderInterceptor;
import app.core.ContextHolder;
import core.DefaultRequestInterceptor;
import core.DefaultRequestInterceptorFactory;
import app.core.FragmentMembersInjector;
import app.core.LocationProvider;
import app.di.network.NetworkModule;
import app.core.RopcAuthInterceptor;
import core.StoreRequestInterceptor;
import core.StoreRequestInterceptorFactory;
import app.core.SubscriptionKeyInterceptor;
import app.core.SubscriptionKeyInterceptor2;
import app.core.SubscriptionKeyInterceptor3;
import app.core.VibratorHelper;

import app.cart4.AccountRepository;
import app.cart4.AccountRepositoryFactory;
import app.cart4.AnnouncementRepository;
import app.cart4.AnnouncementRepositoryFactory;
import app.cart4.ArticleRepositoryFactory;
import app.cart4.AuthSessionFactory;
import app.cart4.BankIdRepositoryFactory;
import app.cart4.CartInteractor;
import app.cart4.CartInteractorFactory;
import app.cart4.CartItemsRepository;
import app.cart4.CartItemsRepositoryFactory;
import app.cart4.CartQuantityStore;
import app.cart4.CartQuantityStoreFactory;
import app.cart4.CartStateProvider;
import app.cart4.CartStateProviderFactory;
import app.cart4.CartValidationRepository;
import app.cart4.CartValidationRepositoryFactory;
import app.cart4.CategoryRepository;
import app.cart4.CategoryRepositoryFactory;
import app.cart4.CheckoutManager;
import app.cart4.CheckoutServiceFactory;
import app.cart4.ConsentManagerRepository;
import app.cart4.CoopAppLifecycle;
import app.cart4.CoopAppLifecycleFactory;
import app.cart4.DeliveryAddressRepository;
import app.cart4.UserManagerFactory;
import app.cart4.DynamicYieldEvents;
import app.cart4.DynamicYieldEventsFactory;
import app.cart4.EngagementRepository;
import app.cart4.BankIdLoginFactory;
import app.cart4.FeatureFlagRepository;
import app.cart4.FeatureFlagRepositoryFactory;
import app.cart4.GmapsDirectionsRepository;
import app.cart4.GmapsDirectionsRepositoryFactory;
import app.cart4.LocalShoppingListStore;
import app.cart4.ConfigStoreFactory;
import app.cart4.SessionManagerFactory;
import app.cart4.LoginManager;
import app.cart4.CoreServiceFactory;
import app.cart4.OccCartRepository;
import app.cart4.OccCartRepositoryFactory;
import app.cart4.OccTimeslotRepository;
import app.cart4.OccTimeslotRepositoryFactory;
import app.cart4.OfferRepository;
import app.cart4.OfferRepositoryFactory;
import app.cart4.OrderManager;
import app.cart4.OrderManagerFactory;
import app.cart4.OrderRepository;
import app.cart4.ReceiptPresenterFactory;
import domain.PointShopRepositoryFactory;
import app.cart4.ProductRepository;
import app.cart4.SearchViewModelFactory;
import app.cart4.JsonStoreFactory;
import app.cart4.ReclamationRepository;
import app.cart4.ReclamationRepositoryFactory;
import repositories.RecipeRepository;
import app.cart4.CatalogFactory;
import app.cart4.RemoteConfigRepository2Factory;
import app.cart4.RepositoryBundle;
import app.cart4.AppComponentFactory;
import app.cart4.SearchHistoryRepository;
import app.cart4.ProfileStoreFactory;
import app.cart4.CacheStore;
import app.cart4.SearchIndexFactory;
import app.cart4.ShoppingListRepository;
import app.cart4.ShoppingListRepositoryFactory;
import app.cart4.StoreManagerFactory;
import app.cart4.StoreRepository3Factory;
import app.cart4.TimeSlotInteractor;
import app.cart4.ContextHolderFactory;
import app.cart4.TimeslotRepository;
import app.cart4.TimeslotRepositoryFactory;
import app.cart4.UserAddressService;
import app.cart4.UserAddressServiceFactory;
import app.cart4.ZipcodeLocator;
import app.cart4.ZipcodeLocatorFactory;

import app.repository.EnvironmentRepository;
import repository.EnvironmentRepositoryFactory;
import repository.LocalShoppingListRepositoryFactory;
import app.repository.RecipeViewRepository;
import repository.RecipeViewRepositoryFactory;
import app.repository.StoreConfigRepository;
import repository.StoreConfigRepositoryFactory;
import app.repository.UserItemRepository;
import repository.UserItemRepositoryFactory;
import app.repository.UserSummaryRepository;
import repository.UserSummaryRepositoryFactory;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import se.ixvalor.coop.CoopApplication;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;
import se.ixvalor.data.room.AppDatabase;
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService;
import se.ixvalor.network.loyalty.LoyaltyApiService;
import se.ixvalor.network.occ.cart.CartApiService;
import se.ixvalor.network.occ.checkout.OccCheckoutService;
import se.ixvalor.network.search.PersonalizationSearch;

import java.util.Locale;
import java.util.Set;

import javax.inject.Provider;

/**
 * Offers no instances of its own; the only way in is builder() followed by build() on the returned
 * Builder.
 */
public final class AppComponentHolder {

  /**
   * Each call returns a new, empty Builder, and each built component holds its own DoubleCheck
   * wrappers, so two components memoize separate instances of every scoped binding.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Required: build refuses to produce a component while this is still null.
     */
    private AppModule appModule;

    /**
     * No setter on this Builder assigns it, so build fills it with a fresh default instance; it
     * ends up only in the factory that creates the preferences data source.
     */
    private app.preferences.coop.CoopPreferencesDataSourceFactory serviceModule;

    private Builder() {
    }

    public Builder appModule(AppModule appModule) {
      // checkNotNull throws NullPointerException on null, so a missing module fails here instead
      // of on the first get of a module-backed binding.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    public AppComponent build() {
      // Throws IllegalStateException naming AppModule when appModule was never set, before any
      // provider is wired.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      // The default is created only while the field is null, so a second build on the same Builder
      // reuses the same preferences factory instance.
      if (serviceModule == null) {
        this.serviceModule = new app.preferences.coop.CoopPreferencesDataSourceFactory();
      }
      // All wiring happens inside the constructor, but objects are only created when a getter or
      // injector first calls get on a provider.
      return new AppComponentImpl(appModule, serviceModule);
    }
  }

  /**
   * Every binding is held as a Provider rather than as the object itself. Fields wrapped in
   * DoubleCheck construct their object on the first get, under a lock, and return that same object
   * on every later get for this component's lifetime.
   */
  private static final class AppComponentImpl implements AppComponent {
    private Provider<Context> context;

    private Provider<FirebaseTracker> firebaseTracker;

    private Provider<AppDatabase> database;

    private Provider<EnvironmentRepository> environmentRepository;

    /**
     * Built by the module from environmentRepository, which reads the database; memoized, so later
     * gets return the same object.
     */
    private Provider<app.di.network.Environment2> environmentConfig;

    /**
     * Not memoized by itself; its only consumer is environmentProvider, which adds the caching.
     */
    private Provider<EnvironmentManager> environmentManager;

    private Provider<EnvironmentProvider> environmentProvider;

    private Provider<AppPreferences> appPreferences;

    private Provider<ContextHolder> contextHolder;

    private Provider<LocationProvider> locationProvider;

    private Provider<VibratorHelper> vibratorHelper;

    private Provider<Locale> locale;

    private Provider<Interceptor> interceptor;

    /**
     * Set binding with exactly one contribution, the interceptor provider above it.
     */
    private Provider<Set<Interceptor>> interceptors;

    /**
     * Not wrapped in DoubleCheck, so each get goes back to OkHttpBuilderFactory instead of
     * returning a builder cached by this component.
     */
    private Provider<OkHttpClient.Builder> clientBuilder;

    private Provider<OkHttpClient> baseClient;

    /**
     * Starts as a DelegateFactory placeholder and receives its real provider only after all
     * fifteen HTTP clients have been created.
     */
    private Provider<ApiServices> apiServices;

    private Provider<IdentityServerAuthenticationService> identityServerAuthenticationService;

    private Provider<se.ixvalor.network.identityserver.IdentityServerRepository> identityServerApiService;

    private Provider<IdentityServerDeleteService> identityServerDeleteService;

    private Provider<UserSummaryRepository> userSummaryRepository;

    private Provider<MobileApiService> mobileApiService;

    private Provider<UserSummaryService> userSummaryService;

    /**
     * Placeholder filled later in the core pass, because its own dependencies need it first.
     */
    private Provider<LoginManager> loginManager;

    private Provider<AccountRepository> accountRepository;

    /**
     * Placeholder for the same reason as loginManager: it and loginManager depend on each other.
     */
    private Provider<app.cart4.AccountRepository2> authRepository;

    private Provider<AuthRefreshInterceptor> authRefreshInterceptor;

    private Provider<OkHttpClient> orderHttpClient;

    private Provider<RopcAuthInterceptor> ropcAuthInterceptor;

    private Provider<OkHttpClient> cartHttpClient;

    private Provider<OkHttpClient> checkoutHttpClient;

    private Provider<StoreRequestInterceptor> storeRequestInterceptor;

    private Provider<OkHttpClient> storeHttpClient;

    private Provider<BearerAuthInterceptor> bearerAuthInterceptor;

    private Provider<OkHttpClient> legacyHttpClient;

    private Provider<app.cart4.RemoteConfigRepository2> remoteConfigRepository;

    private Provider<ConsentManagerRepository> consentManagerRepository;

    private Provider<ConsentHeaderInterceptor> consentHeaderInterceptor;

    private Provider<OkHttpClient> mobileHttpClient;

    private Provider<AuthHeaderInterceptor> authHeaderInterceptor;

    private Provider<OkHttpClient> authHttpClient;

    private Provider<OkHttpClient> paymentHttpClient;

    private Provider<SubscriptionKeyInterceptor2> subscriptionKeyInterceptor2;

    private Provider<OkHttpClient> orderAltHttpClient;

    private Provider<SubscriptionKeyInterceptor> subscriptionKeyInterceptor;

    private Provider<OkHttpClient> userHttpClient;

    private Provider<OkHttpClient> productHttpClient;

    private Provider<SubscriptionKeyInterceptor3> subscriptionKeyInterceptor3;

    private Provider<OkHttpClient> searchHttpClient;

    private Provider<DefaultRequestInterceptor> defaultRequestInterceptor;

    private Provider<OkHttpClient> defaultHttpClient;

    private Provider<OkHttpClient> externalHttpClient;

    private Provider<Moshi> moshi;

    private Provider<PersonalizationSearch> personalizationSearch;

    private Provider<OccCategoryApiService> occCategoryApiService;

    private Provider<CategoryRepository> categoryRepository;

    /**
     * Placeholder, filled only after the store, cart and cart-state bindings that depend on it
     * have been created.
     */
    private Provider<app.cart4.LocationManager2> locationManager;

    private Provider<StoresService> storesService;

    private Provider<FirebaseHostingApiService> firebaseHostingApiService;

    private Provider<StoreConfigRepository> storeConfigRepository;

    private Provider<app.cart4.StoreConfigRepository> storeConfigsRepository;

    private Provider<se.ixvalor.network.occ.store.OccStoreRepository> occStoreService;

    private Provider<app.cart4.StoreRepository2> storeDetailsRepository;

    private Provider<app.cart4.StoreRepository3> storeRepository;

    private Provider<CartApiService> cartApiService;

    /**
     * Placeholder, filled right after locationManager, because occCartRepository needs it before
     * it can be built.
     */
    private Provider<ProductRepository> productRepository;

    private Provider<OccCartRepository> occCartRepository;

    private Provider<CartStateProvider> cartStateProvider;

    private Provider<ZipcodeLocator> zipcodeLocator;

    private Provider<CartInteractor> cartInteractor;

    private Provider<LoyaltyApiService> loyaltyApiService;

    private Provider<BankIdRepository> bankIdRepository;

    private Provider<RalveVioRepository> ralveVioRepository;

    private Provider<app.recipes.RecipeRepository> recipeApiService;

    private Provider<RecipeViewRepository> recipeViewRepository;

    private Provider<RecipeRepository> recipeRepository;

    private Provider<se.ixvalor.network.occ.order.OccOrderRepository> occOrderService;

    private Provider<OrderRepository> orderRepository;

    private Provider<OrderManager> orderManager;

    private Provider<shopping.list.ShoppingListRepository> shoppingListApiService;

    private Provider<ShoppingListRepository> shoppingListRepository;

    /**
     * Unscoped source provider; analyticsTracker below wraps it so that only one tracker is ever
     * created.
     */
    private Provider<AnalyticsTracker> analyticsTrackerProvider;

    /**
     * Memoized form of analyticsTrackerProvider, typed as a foreground listener so it can join
     * getApplicationListeners.
     */
    private Provider<CoopApplication.ForegroundListener> analyticsTracker;

    private Provider<OccCheckoutService> occCheckoutService;

    private Provider<CheckoutManager> checkoutManager;

    private Provider<se.ixvalor.network.occ.user.OccUserRepository> occUserService;

    private Provider<DeliveryAddressRepository> deliveryAddressRepository;

    private Provider<UserAddressService> userAddressService;

    private Provider<app.repository.ShoppingListRepository> localShoppingListRepository;

    private Provider<app.cart4.ShoppingListProductRepository> receiptStore;

    private Provider<CoopAppLifecycle> coopAppLifecycle;

    private Provider<CartItemsRepository> cartItemsRepository;

    private Provider<TimeslotRepository> timeslotRepository;

    private Provider<OccTimeslotRepository> occTimeslotRepository;

    private Provider<TimeSlotInteractor> timeSlotInteractor;

    private Provider<app.article.ArticleRepository> articleApiService;

    private Provider<app.cart4.ArticleRepository> articleRepository;

    private Provider<CartQuantityStore> cartQuantityStore;

    private Provider<DynamicYieldEvents> dynamicYieldEvents;

    private Provider<se.ixvalor.network.offers.OfferRepository> offersApiService;

    private Provider<se.ixvalor.network.dke.DkeLedgerAccountRepository> dkeLedgerAccountService;

    private Provider<DkeCategoryConfigurationApiService> dkeCategoryConfigurationApiService;

    private Provider<OfferRepository> offerRepository;

    private Provider<FinancialApiService> financialApiService;

    private Provider<EngagementRepository> engagementRepository;

    private Provider<LocalShoppingListStore> localShoppingListStore;

    private Provider<directions.GmapsService> gmapsService;

    private Provider<GmapsDirectionsRepository> gmapsDirectionsRepository;

    private Provider<CacheStore> searchSuggestions;

    private Provider<UserItemRepository> userItemRepository;

    private Provider<SearchHistoryRepository> searchHistoryRepository;

    private Provider<RepositoryBundle> repositoryBundle;

    private Provider<app.cart4.EnvironmentRepository> apiEnvironmentRepository;

    private Provider<DigitalService> digitalService;

    private Provider<AnnouncementRepository> announcementRepository;

    private Provider<CartValidator> cartValidator;

    private Provider<CartValidationRepository> cartValidationRepository;

    private Provider<CoopPreferencesDataSource> coopPreferencesDataSource;

    private Provider<FeatureFlagRepository> featureFlagRepository;

    private Provider<AppUpdateManager> appServiceClient;

    /**
     * Memoized, so every caller of getDeviceId in this component receives the same string object.
     */
    private Provider<String> deviceId;

    private Provider<ReclamationApiService> reclamationApiService;

    private Provider<ReclamationRepository> reclamationRepository;

    private Provider<AppVersionInfo> appVersionInfo;

    private final AppComponentImpl component = this;

    /**
     * Kept for isPlayServicesAvailable, which calls a module method on each request instead of
     * going through a provider.
     */
    private final AppModule appModule;

    private AppComponentImpl(AppModule appModuleParam, app.preferences.coop.CoopPreferencesDataSourceFactory serviceModuleParam) {
      this.appModule = appModuleParam;
      // Must run first: it assigns apiServices, loginManager, locationManager and the other fields
      // that the service pass reads.
      initializeCoreBindings(appModuleParam, serviceModuleParam);
      // Swapping these two calls would hand null providers to the service factories, because the
      // core fields would not yet be assigned.
      initializeServiceBindings(appModuleParam, serviceModuleParam);
    }

    /**
     * Assignment order is load-bearing. Each factory receives the provider fields as they stand at
     * that moment, so a field used before its own assignment would be passed as null. Cycles are
     * therefore broken with DelegateFactory placeholders that are created early, passed around
     * like any provider, and completed later with setDelegate. Calling get on a placeholder before
     * its delegate is set throws IllegalStateException.
     */
    private void initializeCoreBindings(final AppModule appModuleParam,
        final app.preferences.coop.CoopPreferencesDataSourceFactory serviceModuleParam) {
      // Memoized application context; every binding below that takes context shares this single
      // provider.
      this.context = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));
      // Memoized at once because both injectors, getFirebaseTracker and getApplicationListeners
      // must all hand out the same tracker.
      this.firebaseTracker = DoubleCheck.provider(app.screen.ContextFactory.of(context));
      // Six bindings read this one provider: environmentRepository, userSummaryRepository,
      // storeConfigRepository, recipeViewRepository, localShoppingListRepository and
      // userItemRepository.
      this.database = DoubleCheck.provider(AppModule_ProvideDatabaseFactory.create(appModuleParam, context));
      this.environmentRepository = DoubleCheck.provider(EnvironmentRepositoryFactory.create(database));
      this.environmentConfig = DoubleCheck.provider(AppModule_ProvideEnvironmentFactory.create(appModuleParam, environmentRepository));
      this.environmentManager = app.di.network.ConfigHolderFactory.create(environmentConfig);
      // Wrapping the unscoped environmentManager makes environmentProvider cache one instance. The
      // raw Provider cast lets a provider typed for EnvironmentManager be memoized as a provider
      // of EnvironmentProvider.
      this.environmentProvider = DoubleCheck.provider((Provider) environmentManager);
      this.appPreferences = DoubleCheck.provider(app.di.context.ContextServiceFactory.create(context));
      this.contextHolder = DoubleCheck.provider(app.core.ContextFactory.create(context));
      this.locationProvider = DoubleCheck.provider(AppModule_ProvideLocationProviderFactory.create(appModuleParam, context, contextHolder));
      this.vibratorHelper = DoubleCheck.provider(AppModule_ProvideVibratorHelperFactory.create(appModuleParam, context));
      this.locale = DoubleCheck.provider(AppModule_ProvideLocaleFactory.create(appModuleParam));
      this.interceptor = DoubleCheck.provider(AppModule_ProvideInterceptorFactory.create(appModuleParam));
      // builder(1, 0) declares one single-element contribution and no collection contributions, so
      // the set holds just what interceptor yields.
      this.interceptors = SetFactory.<Interceptor>builder(1, 0).addProvider(interceptor).build();
      // Receives an empty interceptor set as its second argument and the one-element set as its
      // third.
      this.clientBuilder = OkHttpBuilderFactory.create(context, SetFactory.<Interceptor>empty(), interceptors);
      // Built from clientBuilder alone, with no extra interceptor added in this component.
      this.baseClient = DoubleCheck.provider(BaseHttpClientFactory.create(clientBuilder));
      // Breaks the cycle: apiServices needs orderHttpClient, which needs authRefreshInterceptor,
      // which needs authRepository, which needs identityServerAuthenticationService, which needs
      // apiServices again. The placeholder lets the identity services be wired before ApiServices
      // exists.
      this.apiServices = new DelegateFactory<>();
      this.identityServerAuthenticationService = DoubleCheck.provider(app.di.network.IdentityTokenServiceFactory.create(apiServices));
      this.identityServerApiService = DoubleCheck.provider(app.di.network.IdentityServerFactory.create(apiServices));
      this.identityServerDeleteService = DoubleCheck.provider(app.di.network.LoyaltyTokenServiceFactory.create(apiServices));
      this.userSummaryRepository = DoubleCheck.provider(UserSummaryRepositoryFactory.create(database));
      this.mobileApiService = DoubleCheck.provider(app.di.network.CheckoutServiceFactory.create(apiServices));
      this.userSummaryService = DoubleCheck.provider(UserSummaryServiceFactory.create(apiServices));
      // Cycle: accountRepository needs loginManager, while loginManager's factory needs
      // accountRepository and authRepository.
      this.loginManager = new DelegateFactory<>();
      this.accountRepository = DoubleCheck.provider(AccountRepositoryFactory.create(mobileApiService, userSummaryService, loginManager));
      // authRepository's own factory needs loginManager and accountRepository, and loginManager's
      // factory needs authRepository, so it too must exist as a placeholder first.
      this.authRepository = new DelegateFactory<>();
      // Each placeholder receives its delegate exactly once; a second setDelegate on the same
      // DelegateFactory throws IllegalStateException.
      DelegateFactory.setDelegate(loginManager, DoubleCheck.provider(CoreServiceFactory.create(appPreferences, userSummaryRepository, accountRepository, authRepository)));
      DelegateFactory.setDelegate(authRepository, DoubleCheck.provider(AuthSessionFactory.create(identityServerAuthenticationService, identityServerApiService, identityServerDeleteService, loginManager, accountRepository, appPreferences)));
      // Shared by six clients: order, store, payment, alternate order, search and external all
      // take this same interceptor instance.
      this.authRefreshInterceptor = DoubleCheck.provider(app.core.PresenterFactory.create(appPreferences, authRepository));
      this.orderHttpClient = DoubleCheck.provider(OrderHttpClientFactory.create(clientBuilder, authRefreshInterceptor));
      this.ropcAuthInterceptor = DoubleCheck.provider(app.core.RepositoryFactory.create(environmentProvider));
      this.cartHttpClient = DoubleCheck.provider(CartHttpClientFactory.create(clientBuilder, ropcAuthInterceptor));
      this.checkoutHttpClient = DoubleCheck.provider(CheckoutHttpClientFactory.create(clientBuilder));
      this.storeRequestInterceptor = DoubleCheck.provider(StoreRequestInterceptorFactory.create());
      this.storeHttpClient = DoubleCheck.provider(StoreHttpClientFactory.create(clientBuilder, storeRequestInterceptor, authRefreshInterceptor));
      this.bearerAuthInterceptor = DoubleCheck.provider(app.core.SyncWorkerFactory.create(appPreferences, environmentProvider));
      this.legacyHttpClient = DoubleCheck.provider(LegacyHttpClientFactory.create(clientBuilder, bearerAuthInterceptor));
      this.remoteConfigRepository = DoubleCheck.provider(RemoteConfigRepository2Factory.create(appPreferences));
      this.consentManagerRepository = DoubleCheck.provider(app.cart4.StorageFactory.create(remoteConfigRepository, context));
      this.consentHeaderInterceptor = DoubleCheck.provider(app.core.ViewModelFactory.create(consentManagerRepository, environmentProvider, appPreferences));
      this.mobileHttpClient = DoubleCheck.provider(MobileHttpClientFactory.create(clientBuilder, consentHeaderInterceptor));
      this.authHeaderInterceptor = DoubleCheck.provider(app.core.ListAdapterFactory.create(appPreferences, authRepository, environmentProvider));
      this.authHttpClient = DoubleCheck.provider(AuthHttpClientFactory.create(clientBuilder, authHeaderInterceptor));
      this.paymentHttpClient = DoubleCheck.provider(PaymentHttpClientFactory.create(clientBuilder, authRefreshInterceptor));
      // subscriptionKeyInterceptor2 is used by both orderAltHttpClient and productHttpClient.
      this.subscriptionKeyInterceptor2 = DoubleCheck.provider(app.core.ProfileFactory.create(environmentProvider));
      this.orderAltHttpClient = DoubleCheck.provider(app.di.network.OrderHttpClientFactoryAlt.create(clientBuilder, subscriptionKeyInterceptor2, authRefreshInterceptor));
      this.subscriptionKeyInterceptor = DoubleCheck.provider(app.core.DataSourceFactory.create(authRepository, environmentProvider));
      this.userHttpClient = DoubleCheck.provider(UserHttpClientFactory.create(clientBuilder, subscriptionKeyInterceptor));
      this.productHttpClient = DoubleCheck.provider(ProductHttpClientFactory.create(clientBuilder, subscriptionKeyInterceptor2));
      // subscriptionKeyInterceptor3 goes to both searchHttpClient and externalHttpClient, each
      // paired with authRefreshInterceptor.
      this.subscriptionKeyInterceptor3 = DoubleCheck.provider(app.core.SettingsFactory.create(environmentProvider));
      this.searchHttpClient = DoubleCheck.provider(SearchHttpClientFactory.create(clientBuilder, subscriptionKeyInterceptor3, authRefreshInterceptor));
      this.defaultRequestInterceptor = DoubleCheck.provider(DefaultRequestInterceptorFactory.create());
      this.defaultHttpClient = DoubleCheck.provider(DefaultHttpClientFactory.create(clientBuilder, defaultRequestInterceptor));
      this.externalHttpClient = DoubleCheck.provider(ExternalHttpClientFactory.create(clientBuilder, subscriptionKeyInterceptor3, authRefreshInterceptor));
      this.moshi = DoubleCheck.provider(AppModule_ProvideMoshiFactory.create(appModuleParam));
      // Completes the apiServices placeholder: ApiServices receives all fifteen HTTP clients,
      // counted from baseClient to externalHttpClient, plus moshi and environmentProvider. Every
      // service binding taken from apiServices resolves through this delegate.
      DelegateFactory.setDelegate(apiServices, DoubleCheck.provider(app.di.network.ServiceClientsFactory.create(baseClient, orderHttpClient, cartHttpClient, checkoutHttpClient, storeHttpClient, legacyHttpClient, mobileHttpClient, authHttpClient, paymentHttpClient, orderAltHttpClient, userHttpClient, productHttpClient, searchHttpClient, defaultHttpClient, externalHttpClient, moshi, environmentProvider)));
      this.personalizationSearch = DoubleCheck.provider(PersonalizationSearchFactory.create(apiServices));
      this.occCategoryApiService = DoubleCheck.provider(app.di.network.OrderServiceFactory.create(apiServices));
      this.categoryRepository = DoubleCheck.provider(CategoryRepositoryFactory.create(loginManager, occCategoryApiService));
      // Placeholder: storeConfigsRepository, storeRepository, occCartRepository and
      // cartStateProvider take it before it exists, and its own factory needs cartStateProvider,
      // storeRepository and occCartRepository.
      this.locationManager = new DelegateFactory<>();
      this.storesService = DoubleCheck.provider(StoresServiceFactory.create(apiServices));
      this.firebaseHostingApiService = DoubleCheck.provider(FirebaseHostingApiServiceFactory.create(apiServices));
      this.storeConfigRepository = DoubleCheck.provider(StoreConfigRepositoryFactory.create(database));
      this.storeConfigsRepository = DoubleCheck.provider(app.cart4.StoreConfigRepositoryFactory.create(context, firebaseHostingApiService, storeConfigRepository, locationManager));
      this.occStoreService = DoubleCheck.provider(app.di.network.StoreApiFactory.create(apiServices));
      this.storeDetailsRepository = DoubleCheck.provider(StoreManagerFactory.create(occStoreService));
      this.storeRepository = DoubleCheck.provider(StoreRepository3Factory.create(mobileApiService, storesService, loginManager, locationManager, storeConfigsRepository, storeDetailsRepository, personalizationSearch));
      this.cartApiService = DoubleCheck.provider(app.di.network.CartServiceFactory.create(apiServices));
      // Placeholder: occCartRepository takes it, while productRepository's own factory needs
      // locationManager, which is itself still incomplete at this point.
      this.productRepository = new DelegateFactory<>();
      this.occCartRepository = DoubleCheck.provider(OccCartRepositoryFactory.create(cartApiService, loginManager, appPreferences, productRepository, locationManager));
      this.cartStateProvider = DoubleCheck.provider(CartStateProviderFactory.create(locationManager, storeRepository, occCartRepository));
      this.zipcodeLocator = DoubleCheck.provider(ZipcodeLocatorFactory.create(context, moshi));
      // Set only once storeRepository, occCartRepository, cartStateProvider and zipcodeLocator are
      // all assigned, since this factory takes each of them.
      DelegateFactory.setDelegate(locationManager, DoubleCheck.provider(SessionManagerFactory.create(appPreferences, cartStateProvider, storeRepository, occCartRepository, remoteConfigRepository, consentManagerRepository, loginManager, zipcodeLocator)));
      // Completes the last placeholder of the core pass, building product lookups from
      // personalizationSearch, categoryRepository, loginManager and the now-completed
      // locationManager.
      DelegateFactory.setDelegate(productRepository, DoubleCheck.provider(SearchViewModelFactory.create(personalizationSearch, categoryRepository, loginManager, locationManager)));
      this.cartInteractor = DoubleCheck.provider(CartInteractorFactory.create(occCartRepository, appPreferences));
      this.loyaltyApiService = DoubleCheck.provider(LoyaltyApiServiceFactory.create(apiServices));
      this.bankIdRepository = DoubleCheck.provider(BankIdRepositoryFactory.create(authRepository, identityServerApiService, loginManager));
      this.ralveVioRepository = DoubleCheck.provider(PointShopRepositoryFactory.create(mobileApiService, loyaltyApiService, personalizationSearch, loginManager, locationManager, bankIdRepository, remoteConfigRepository, userSummaryService));
      this.recipeApiService = DoubleCheck.provider(RecipeApiServiceFactory.create(apiServices));
      this.recipeViewRepository = DoubleCheck.provider(RecipeViewRepositoryFactory.create(database));
      this.recipeRepository = DoubleCheck.provider(CatalogFactory.create(firebaseTracker, recipeApiService, personalizationSearch, recipeViewRepository, loginManager, remoteConfigRepository, appPreferences));
      this.occOrderService = DoubleCheck.provider(app.di.network.OrderApiFactory.create(apiServices));
      this.orderRepository = DoubleCheck.provider(OrderManagerFactory.create(occOrderService, loginManager, storeRepository));
      this.orderManager = DoubleCheck.provider(ReceiptPresenterFactory.create(orderRepository, cartInteractor));
      this.shoppingListApiService = DoubleCheck.provider(ShoppingListApiServiceFactory.create(apiServices));
      this.shoppingListRepository = DoubleCheck.provider(ShoppingListRepositoryFactory.create(firebaseTracker, shoppingListApiService, loginManager));
      // Unscoped; it takes ten providers, and no object is created until the memoized
      // analyticsTracker below first calls get.
      this.analyticsTrackerProvider = SessionFactory.of(context, authRepository, accountRepository, ralveVioRepository, recipeRepository, orderManager, cartInteractor, shoppingListRepository, locationManager, loginManager);
      // The raw Provider cast stores a provider of AnalyticsTracker as a provider of
      // ForegroundListener; getAnalyticsTracker casts the result back.
      this.analyticsTracker = DoubleCheck.provider((Provider) analyticsTrackerProvider);
      this.occCheckoutService = DoubleCheck.provider(app.di.network.CheckoutApiFactory.create(apiServices));
      this.checkoutManager = DoubleCheck.provider(CheckoutServiceFactory.create(occCheckoutService, occCartRepository, storeDetailsRepository, storeRepository, loginManager, locationManager, authRepository, remoteConfigRepository));
      this.occUserService = DoubleCheck.provider(app.di.network.UserApiFactory.create(apiServices));
      this.deliveryAddressRepository = DoubleCheck.provider(UserManagerFactory.create(occUserService, loginManager, authRepository));
      this.userAddressService = DoubleCheck.provider(UserAddressServiceFactory.create(deliveryAddressRepository, authRepository));
      this.localShoppingListRepository = DoubleCheck.provider(LocalShoppingListRepositoryFactory.create(database));
      // The receipt store is created from context, moshi and the local shopping-list repository,
      // so it combines file-level JSON handling with database-backed lists.
      this.receiptStore = DoubleCheck.provider(JsonStoreFactory.create(context, moshi, localShoppingListRepository));
      this.coopAppLifecycle = DoubleCheck.provider(CoopAppLifecycleFactory.create(locationManager, loginManager, userAddressService, receiptStore, storeConfigsRepository));
      this.cartItemsRepository = DoubleCheck.provider(CartItemsRepositoryFactory.create(checkoutManager, deliveryAddressRepository));
      this.timeslotRepository = DoubleCheck.provider(TimeslotRepositoryFactory.create(locationManager, occCartRepository, storeDetailsRepository, storeConfigsRepository, occCheckoutService, cartApiService));
      // Layers the OCC timeslot view over timeslotRepository and storeDetailsRepository;
      // timeSlotInteractor below is built only from this layer.
      this.occTimeslotRepository = DoubleCheck.provider(OccTimeslotRepositoryFactory.create(timeslotRepository, storeDetailsRepository));
      this.timeSlotInteractor = DoubleCheck.provider(ContextHolderFactory.create(occTimeslotRepository));
    }

    /**
     * Second pass: every binding here depends only on fields set in the core pass or earlier in
     * this method, and nothing in the core pass reads these fields.
     */
    private void initializeServiceBindings(final AppModule appModuleParam,
        final app.preferences.coop.CoopPreferencesDataSourceFactory serviceModuleParam) {
      this.articleApiService = DoubleCheck.provider(app.di.network.ReviewServiceFactory.create(apiServices));
      this.articleRepository = DoubleCheck.provider(ArticleRepositoryFactory.create(articleApiService));
      this.cartQuantityStore = DoubleCheck.provider(CartQuantityStoreFactory.create(cartInteractor));
      this.dynamicYieldEvents = DoubleCheck.provider(DynamicYieldEventsFactory.create(personalizationSearch, locationManager));
      this.offersApiService = DoubleCheck.provider(OffersApiServiceFactory.create(apiServices));
      this.dkeLedgerAccountService = DoubleCheck.provider(app.di.network.DkeServiceFactory.create(apiServices));
      this.dkeCategoryConfigurationApiService = DoubleCheck.provider(app.di.network.ProductServiceFactory.create(apiServices));
      // Combines three separate services drawn from apiServices with loginManager.
      this.offerRepository = DoubleCheck.provider(OfferRepositoryFactory.create(offersApiService, dkeLedgerAccountService, dkeCategoryConfigurationApiService, loginManager));
      this.financialApiService = DoubleCheck.provider(FinancialApiServiceFactory.create(apiServices));
      this.engagementRepository = DoubleCheck.provider(BankIdLoginFactory.create(loginManager, financialApiService, bankIdRepository));
      this.localShoppingListStore = DoubleCheck.provider(ConfigStoreFactory.create(receiptStore, shoppingListRepository));
      this.gmapsService = DoubleCheck.provider(app.di.network.CatalogServiceFactory.create(apiServices));
      this.gmapsDirectionsRepository = DoubleCheck.provider(GmapsDirectionsRepositoryFactory.create(gmapsService));
      this.searchSuggestions = DoubleCheck.provider(SearchIndexFactory.create(personalizationSearch));
      this.userItemRepository = DoubleCheck.provider(UserItemRepositoryFactory.create(database));
      this.searchHistoryRepository = DoubleCheck.provider(ProfileStoreFactory.create(userItemRepository, loginManager));
      // Bundles sixteen providers, from userAddressService to timeSlotInteractor. It must come
      // after engagementRepository, cartQuantityStore and offerRepository, which are assigned just
      // above in this pass.
      this.repositoryBundle = DoubleCheck.provider(AppComponentFactory.create(userAddressService, bankIdRepository, cartInteractor, checkoutManager, engagementRepository, authRepository, cartQuantityStore, offerRepository, orderManager, ralveVioRepository, productRepository, recipeRepository, shoppingListRepository, receiptStore, storeRepository, timeSlotInteractor));
      // Must follow repositoryBundle, which it takes together with the database-backed
      // environmentRepository and the shared environmentProvider.
      this.apiEnvironmentRepository = DoubleCheck.provider(app.cart4.EnvironmentRepositoryFactory.create(environmentRepository, loginManager, appPreferences, locationManager, repositoryBundle, environmentProvider));
      this.digitalService = DoubleCheck.provider(app.di.network.WishlistServiceFactory.create(apiServices));
      this.announcementRepository = DoubleCheck.provider(AnnouncementRepositoryFactory.create(digitalService));
      this.cartValidator = DoubleCheck.provider(CartValidatorFactory.create(apiServices));
      this.cartValidationRepository = DoubleCheck.provider(CartValidationRepositoryFactory.create(cartValidator));
      // This is the only binding that uses serviceModuleParam, the instance supplied by
      // Builder.build.
      this.coopPreferencesDataSource = DoubleCheck.provider(CoopPreferencesFactory.create(serviceModuleParam, context));
      this.featureFlagRepository = DoubleCheck.provider(FeatureFlagRepositoryFactory.create(coopPreferencesDataSource));
      this.appServiceClient = DoubleCheck.provider(AppModule_ProvideAppServiceClientFactory.create(appModuleParam, context));
      this.deviceId = DoubleCheck.provider(AppModule_ProvideDeviceIdFactory.create(appModuleParam));
      this.reclamationApiService = DoubleCheck.provider(ReclamationApiServiceFactory.create(apiServices));
      this.reclamationRepository = DoubleCheck.provider(ReclamationRepositoryFactory.create(reclamationApiService));
      this.appVersionInfo = DoubleCheck.provider(AppModule_ProvideAppVersionInfoFactory.create(appModuleParam, context));
    }

    /**
     * Sets the activity's event logger to the memoized firebaseTracker, so every activity shares
     * one tracker.
     */
    private BaseActivity injectBaseActivityMembers(BaseActivity instance) {
      ActivityMembersInjector.injectEventLogger(instance, firebaseTracker.get());
      return instance;
    }

    /**
     * Same as for activities: fragments receive the single memoized firebaseTracker.
     */
    private BaseFragment injectBaseFragmentMembers(BaseFragment instance) {
      FragmentMembersInjector.injectEventLogger(instance, firebaseTracker.get());
      return instance;
    }

    /**
     * Like the getters below, the first call creates the object through its provider and later
     * calls return the cached one.
     */
    @Override
    public LocationProvider getLocationProvider() {
      return this.locationProvider.get();
    }

    @Override
    public ConsentManagerRepository getConsentManagerRepository() {
      return this.consentManagerRepository.get();
    }

    @Override
    public app.cart4.RemoteConfigRepository2 getRemoteConfigRepository() {
      return this.remoteConfigRepository.get();
    }

    @Override
    public OfferRepository getOfferRepository() {
      return this.offerRepository.get();
    }

    @Override
    public LoginManager getLoginManager() {
      // Goes through the DelegateFactory, which forwards to the memoized delegate set in the core
      // pass.
      return this.loginManager.get();
    }

    @Override
    public AppVersionInfo getAppVersionInfo() {
      return this.appVersionInfo.get();
    }

    @Override
    public DynamicYieldEvents getDynamicYieldEvents() {
      return this.dynamicYieldEvents.get();
    }

    @Override
    public OccCartRepository getOccCartRepository() {
      return this.occCartRepository.get();
    }

    @Override
    public FeatureFlagRepository getFeatureFlagRepository() {
      return this.featureFlagRepository.get();
    }

    @Override
    public RalveVioRepository getRalveVioRepository() {
      return this.ralveVioRepository.get();
    }

    @Override
    public AppUpdateManager getAppServiceClient() {
      return this.appServiceClient.get();
    }

    @Override
    public void injectBaseActivity(BaseActivity baseActivityParam) {
      injectBaseActivityMembers(baseActivityParam);
    }

    @Override
    public FirebaseTracker getFirebaseTracker() {
      return this.firebaseTracker.get();
    }

    /**
     * The answer is not cached: each call asks appModule again, using the shared context.
     */
    @Override
    public boolean isPlayServicesAvailable() {
      return appModule.isPlayServicesAvailable(context.get());
    }

    @Override
    public app.cart4.ArticleRepository getArticleRepository() {
      return this.articleRepository.get();
    }

    @Override
    public GmapsDirectionsRepository getGmapsDirectionsRepository() {
      return this.gmapsDirectionsRepository.get();
    }

    /**
     * Holds up to nine listeners: six passed directly and three through the varargs array.
     * ImmutableSet drops duplicates by equals and keeps insertion order, so iteration starts with
     * productRepository and ends with consentManagerRepository. Every element comes from a
     * memoized provider, so repeated calls yield sets of the same instances.
     */
    @Override
    public Set<CoopApplication.ForegroundListener> getApplicationListeners() {
      return ImmutableSet.<CoopApplication.ForegroundListener>of(productRepository.get(), cartInteractor.get(), firebaseTracker.get(), analyticsTracker.get(), storeRepository.get(), recipeRepository.get(),
          new CoopApplication.ForegroundListener[]{checkoutManager.get(), coopAppLifecycle.get(), consentManagerRepository.get()});
    }

    @Override
    public CartInteractor getCartInteractor() {
      return this.cartInteractor.get();
    }

    @Override
    public Context getContext() {
      return this.context.get();
    }

    @Override
    public TimeSlotInteractor getTimeSlotInteractor() {
      return this.timeSlotInteractor.get();
    }

    @Override
    public CheckoutManager getCheckoutManager() {
      return this.checkoutManager.get();
    }

    @Override
    public LocalShoppingListStore getLocalShoppingListStore() {
      return this.localShoppingListStore.get();
    }

    @Override
    public app.cart4.StoreConfigRepository getStoreConfigsRepository() {
      return this.storeConfigsRepository.get();
    }

    @Override
    public app.cart4.AccountRepository2 getAuthRepository() {
      return this.authRepository.get();
    }

    @Override
    public CacheStore getSearchSuggestions() {
      return this.searchSuggestions.get();
    }

    /**
     * The cast holds because analyticsTracker only wraps analyticsTrackerProvider, which produces
     * AnalyticsTracker objects.
     */
    @Override
    public AnalyticsTracker getAnalyticsTracker() {
      // The one tracker instance, the same object getApplicationListeners hands out.
      return (AnalyticsTracker) this.analyticsTracker.get();
    }

    @Override
    public void injectBaseFragment(BaseFragment baseFragmentParam) {
      injectBaseFragmentMembers(baseFragmentParam);
    }

    @Override
    public ZipcodeLocator getZipcodeLocator() {
      return this.zipcodeLocator.get();
    }

    @Override
    public EnvironmentProvider getEnvironmentProvider() {
      return this.environmentProvider.get();
    }

    @Override
    public VibratorHelper getVibratorHelper() {
      return this.vibratorHelper.get();
    }

    @Override
    public app.cart4.StoreRepository3 getStoreRepository() {
      return this.storeRepository.get();
    }

    @Override
    public SearchHistoryRepository getSearchHistoryRepository() {
      return this.searchHistoryRepository.get();
    }

    @Override
    public String getDeviceId() {
      return this.deviceId.get();
    }

    @Override
    public ShoppingListRepository getShoppingListRepository() {
      return this.shoppingListRepository.get();
    }

    @Override
    public app.cart4.ShoppingListProductRepository getReceiptStore() {
      return this.receiptStore.get();
    }

    @Override
    public AccountRepository getAccountRepository() {
      return this.accountRepository.get();
    }

    @Override
    public app.cart4.LocationManager2 getLocationManager() {
      // Resolves through the locationManager placeholder to its memoized delegate.
      return this.locationManager.get();
    }

    @Override
    public AppPreferences getAppPreferences() {
      return this.appPreferences.get();
    }

    @Override
    public ProductRepository getProductRepository() {
      return this.productRepository.get();
    }

    @Override
    public UserAddressService getUserAddressService() {
      return this.userAddressService.get();
    }

    @Override
    public ReclamationRepository getReclamationRepository() {
      return this.reclamationRepository.get();
    }

    @Override
    public CartValidationRepository getCartValidationRepository() {
      return this.cartValidationRepository.get();
    }

    @Override
    public app.cart4.EnvironmentRepository getApiEnvironmentRepository() {
      return this.apiEnvironmentRepository.get();
    }

    @Override
    public BankIdRepository getBankIdRepository() {
      return this.bankIdRepository.get();
    }

    @Override
    public OrderManager getOrderManager() {
      return this.orderManager.get();
    }

    @Override
    public RecipeRepository getRecipeRepository() {
      return this.recipeRepository.get();
    }

    @Override
    public Locale getLocale() {
      return this.locale.get();
    }

    @Override
    public EngagementRepository getEngagementRepository() {
      return this.engagementRepository.get();
    }

    @Override
    public DeliveryAddressRepository getDeliveryAddressRepository() {
      return this.deliveryAddressRepository.get();
    }

    /**
     * Not memoized: each call builds a new CartProductDecorator around the single shared
     * productRepository.
     */
    @Override
    public app.cart2.CartProductDecorator getProductPresenter() {
      return new app.cart2.CartProductDecorator(productRepository.get());
    }

    @Override
    public AnnouncementRepository getAnnouncementRepository() {
      return this.announcementRepository.get();
    }

    @Override
    public CartItemsRepository getCartItemsRepository() {
      return this.cartItemsRepository.get();
    }

    @Override
    public CartQuantityStore getCartQuantityStore() {
      return this.cartQuantityStore.get();
    }

    @Override
    public CartStateProvider getCartStateProvider() {
      return this.cartStateProvider.get();
    }
  }
}
