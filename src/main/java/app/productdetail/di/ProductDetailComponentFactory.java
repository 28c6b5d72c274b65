/*
 * Builds the graph that injects a ProductDetailFragment. The builder requires an AppComponent and
 * a ProductDetailModule, and build() passes both to the component, whose initialize wires every
 * provider in dependency order. Values from the module come through factory classes cached by
 * DoubleCheck; app-wide services come through nested providers that call an AppComponent getter on
 * every get(). These feed the model, cart tracker and cart presenter factories, whose cached
 * results meet in ProductDetailPresenter2Factory. Injection sets the event logger and then the
 * cached ProductDetailView on the fragment.
 */
package app.productdetail.di;

import app.cart.CartPresenter;
import app.cart.CartPresenterFactory;
import app.cart.CartTracker;
import app.cart.CartOperations;
import app.cart.RichRelevanceCartTracker;
import app.cart.RichRelevanceCartTrackerFactory;
import app.cart2.CartProductDecorator;
import app.cart4.ArticleRepository;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;
import app.di.AppComponent;
import app.productdetail.ProductDetailModelImplFactory;
import app.productdetail.ProductDetailPresenter;
import app.productdetail.ProductDetailPresenter2;
import app.productdetail.ProductDetailPresenter2Factory;
import app.productdetail.ProductDetailView;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import productdetail.ProductDetailFragmentMembersInjector;
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment;
import se.ixvalor.coop.feature.productdetail.mvp.ProductDetailModelImpl;
import se.ixvalor.coop.repositories.ProductGroupInfo;
import se.ixvalor.data.ApiProductIdentifier;
import se.ixvalor.data.richrelevance.ProductTrackingData;

/**
 * Builds the product detail subcomponent; needs both the app component and a ProductDetailModule
 * before build().
 */
public final class ProductDetailComponentFactory {
  /**
   * Returns a new builder on every call, so each screen can get its own component with its own
   * module.
   */
  public static app.productdetail.di.ProductDetailComponent.Builder builder() {
    return new ProductDetailBuilder();
  }

  private static final class ProductDetailBuilder implements app.productdetail.di.ProductDetailComponent.Builder {
    private AppComponent appComponent;

    /**
     * The per-screen module; every module-backed provider in the component reads from this one
     * object.
     */
    private ProductDetailModule dependencies;

    @Override
    public ProductDetailBuilder withCoopComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ProductDetailBuilder withProductDetailModule(ProductDetailModule dependencies) {
      // Null is rejected immediately with a NullPointerException; calling again replaces the
      // stored module.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    @Override
    public app.productdetail.di.ProductDetailComponent build() {
      // Both values must be set; otherwise build() throws IllegalStateException naming the missing
      // type.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(dependencies, ProductDetailModule.class);
      // The constructor takes the module first and the app component second, the reverse of the
      // builder's field order.
      return new ProductDetailComponent(dependencies, appComponent);
    }
  }

  /**
   * This class shares its simple name with the interface it implements, so the interface is
   * written fully qualified throughout this file.
   */
  private static final class ProductDetailComponent implements app.productdetail.di.ProductDetailComponent {
    private final ProductDetailComponent component = this;

    private Provider<ApiProductIdentifier> productIdentifierProvider;

    private Provider<ProductTrackingData> trackingDataProvider;

    private Provider<CartProductDecorator> cartProductDecoratorProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<ProductRepository> productRepositoryProvider;

    private Provider<CartQuantityStore> cartQuantityStoreProvider;

    private Provider<RemoteConfigRepository2> remoteConfigRepository2Provider;

    private Provider<CartInteractor> cartInteractorProvider;

    /**
     * Backed by ProductTitleProvider, which reads the module's slot id without a null check.
     */
    private Provider<String> productTitleProvider;

    /**
     * Backed by ProductNameProvider, which reads the campaign name, also without a null check.
     */
    private Provider<String> productNameProvider;

    /**
     * Backed by ProductSkuCodeProvider; a null screen name throws when this value is first
     * requested.
     */
    private Provider<String> productSkuCodeProvider;

    private Provider<ProductDetailModelImpl> productDetailModelProvider;

    /**
     * Cached model provider; ProductDetailPresenter2Factory receives this one rather than the
     * uncached productDetailModelProvider.
     */
    private Provider<ProductDetailPresenter> productDetailPresenterProvider;

    private Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;

    private Provider<ProductGroupInfo> productGroupInfoProvider;

    private Provider<LocationManager2> locationManager2Provider;

    private Provider<RichRelevanceCartTracker> richRelevanceCartTrackerProvider;

    private Provider<CartTracker> cartTrackerProvider;

    private Provider<VibratorHelper> vibratorHelperProvider;

    private Provider<CartPresenter> cartPresenterProvider;

    private Provider<CartOperations> productCartPresenterProvider;

    private Provider<ProductDetailPresenter2> productDetailPresenter2Provider;

    /**
     * The only provider field read during injection; every other provider field is wired into it,
     * directly or through the factories in initialize.
     */
    private Provider<ProductDetailView> productDetailViewProvider;

    private final AppComponent appComponent;

    private ProductDetailComponent(ProductDetailModule dependenciesParam, AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(dependenciesParam, appComponent);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ProductDetailModule dependenciesParam,
        final AppComponent appComponent) {
      // Values from ProductDetailModule are wrapped in DoubleCheck, so each is read once and then
      // fixed for this component.
      this.productIdentifierProvider = DoubleCheck.provider(ProductIdentifierProvider.create(dependenciesParam));
      // ProductTrackingDataProvider makes no null check, so a null from the module is passed on to
      // the model factory.
      this.trackingDataProvider = DoubleCheck.provider(ProductTrackingDataProvider.create(dependenciesParam));
      // The nested class names do not follow the types they supply: this one yields
      // CartProductDecorator from getProductPresenter(), and the next five yield
      // ArticleRepository, ProductRepository, CartQuantityStore, RemoteConfigRepository2 and
      // CartInteractor.
      this.cartProductDecoratorProvider = new ProductRepositoryProvider(appComponent);
      this.articleRepositoryProvider = new ProductRepositoryProvider2(appComponent);
      this.productRepositoryProvider = new ProductSkuProvider(appComponent);
      this.cartQuantityStoreProvider = new ProductPriceProvider(appComponent);
      this.remoteConfigRepository2Provider = new ProductCategoryProvider(appComponent);
      this.cartInteractorProvider = new ProductMediaProvider(appComponent);
      this.productTitleProvider = DoubleCheck.provider(ProductTitleProvider.create(dependenciesParam));
      this.productNameProvider = DoubleCheck.provider(ProductNameProvider.create(dependenciesParam));
      this.productSkuCodeProvider = DoubleCheck.provider(ProductSkuCodeProvider.create(dependenciesParam));
      // Eleven providers go in by position; three of them are String, so swapping title, name or
      // SKU code here would still compile but feed the wrong value into the model.
      this.productDetailModelProvider = ProductDetailModelImplFactory.create(productIdentifierProvider, trackingDataProvider, cartProductDecoratorProvider, articleRepositoryProvider, productRepositoryProvider, cartQuantityStoreProvider, remoteConfigRepository2Provider, cartInteractorProvider, productTitleProvider, productNameProvider, productSkuCodeProvider);
      // The raw cast stores the cached model provider as Provider<ProductDetailPresenter>;
      // DoubleCheck keeps one model per component for every later get().
      this.productDetailPresenterProvider = DoubleCheck.provider((Provider) productDetailModelProvider);
      // This tracker provider is shared by the cart tracker, cart presenter and
      // ProductDetailPresenter2 factories below; it does not cache, so each get() asks the app
      // component again.
      this.coopFirebaseAnalyticsProvider = new ProductOwnerProvider(appComponent);
      // Goes through a null check in ProductGroupInfoProvider, so a missing group info throws when
      // first requested.
      this.productGroupInfoProvider = DoubleCheck.provider(ProductGroupInfoProvider.create(dependenciesParam));
      this.locationManager2Provider = new ProductGroupProvider(appComponent);
      // cartInteractorProvider, cartQuantityStoreProvider and productRepositoryProvider are the
      // same provider objects the model factory received above.
      this.richRelevanceCartTrackerProvider = RichRelevanceCartTrackerFactory.create(locationManager2Provider, cartInteractorProvider, cartQuantityStoreProvider, productRepositoryProvider, coopFirebaseAnalyticsProvider);
      // Cached, so every get() of cartTrackerProvider returns one tracker per component.
      this.cartTrackerProvider = DoubleCheck.provider((Provider) richRelevanceCartTrackerProvider);
      this.vibratorHelperProvider = new ProductStockProvider(appComponent);
      this.cartPresenterProvider = CartPresenterFactory.create(cartTrackerProvider, coopFirebaseAnalyticsProvider, vibratorHelperProvider, remoteConfigRepository2Provider);
      // Cached, so ProductDetailPresenter2 is handed one CartOperations per component.
      this.productCartPresenterProvider = DoubleCheck.provider((Provider) cartPresenterProvider);
      // Joins the cached model branch and the cached cart presenter branch with the tracker and
      // the group info.
      this.productDetailPresenter2Provider = ProductDetailPresenter2Factory.create(productDetailPresenterProvider, coopFirebaseAnalyticsProvider, productGroupInfoProvider, productCartPresenterProvider);
      // Final cache: repeated inject calls on one component give fragments the same
      // ProductDetailView.
      this.productDetailViewProvider = DoubleCheck.provider((Provider) productDetailPresenter2Provider);
    }

    @Override
    public void inject(ProductDetailFragment fragment) {
      // Delegates to injectActivity; the returned instance is not used here.
      injectActivity(fragment);
    }

    private ProductDetailFragment injectActivity(ProductDetailFragment instance) {
      // The event logger is fetched from the app component at each injection and set before the
      // view; a null tracker throws before either field is written.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // Only the first call on a component creates the view; later inject calls reuse the cached
      // object.
      ProductDetailFragmentMembersInjector.injectView(instance, productDetailViewProvider.get());
      return instance;
    }

    /**
     * Like every nested provider below, adapts one AppComponent getter, calling it on every get()
     * and throwing NullPointerException on null; nothing is cached at this level.
     */
    private static final class ProductRepositoryProvider implements Provider<CartProductDecorator> {
      private final AppComponent appComponent;

      ProductRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartProductDecorator get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProductPresenter());
      }
    }

    private static final class ProductRepositoryProvider2 implements Provider<ArticleRepository> {
      private final AppComponent appComponent;

      ProductRepositoryProvider2(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getArticleRepository());
      }
    }

    private static final class ProductSkuProvider implements Provider<ProductRepository> {
      private final AppComponent appComponent;

      ProductSkuProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProductRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProductRepository());
      }
    }

    private static final class ProductPriceProvider implements Provider<CartQuantityStore> {
      private final AppComponent appComponent;

      ProductPriceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartQuantityStore get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartQuantityStore());
      }
    }

    private static final class ProductCategoryProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      ProductCategoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }

    private static final class ProductMediaProvider implements Provider<CartInteractor> {
      private final AppComponent appComponent;

      ProductMediaProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor());
      }
    }

    /**
     * Feeds three factories in initialize; injectActivity does not use it and calls
     * getFirebaseTracker on the app component directly.
     */
    private static final class ProductOwnerProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      ProductOwnerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }

    private static final class ProductGroupProvider implements Provider<LocationManager2> {
      private final AppComponent appComponent;

      ProductGroupProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationManager2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      }
    }

    private static final class ProductStockProvider implements Provider<VibratorHelper> {
      private final AppComponent appComponent;

      ProductStockProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public VibratorHelper get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper());
      }
    }
  }
}
