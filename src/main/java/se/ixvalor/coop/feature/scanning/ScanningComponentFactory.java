/*
 * Wires the barcode-scanning screens to services taken from an AppComponent, using Dagger's
 * runtime helpers. A caller gets a builder, hands it the AppComponent, and calls build(). The
 * constructor then creates one provider per service, and each provider reads that service from the
 * AppComponent when asked. Those providers feed a Scanner provider. The Scanner is cached and
 * placed in a one-entry map, and the map backs a cached CheckoutResult factory. The two inject
 * methods then fill a BarcodeScanningActivity or a CameraScannerFragment with an event logger,
 * that shared factory and a vibrator helper, all drawn from this one component.
 */
package se.ixvalor.coop.feature.scanning;

import androidx.lifecycle.ViewModel;

import app.cart4.ArticleRepository;
import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.ProductRepository;
import app.cart4.ShoppingListRepository;
import app.core.ActivityMembersInjector;
import app.core.CheckoutResult;
import app.core.FragmentMembersInjector;
import app.core.ViewModelMapFactory;
import app.di.AppComponent;
import app.screen.FirebaseTracker;
import app.scanning.BarcodeScanningInjector;
import app.scanning.ScanningFactory;
import app.scanning.ScanningInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Map;

import javax.inject.Provider;

public final class ScanningComponentFactory {
  /**
   * Each call returns a new builder with no AppComponent set, so coopComponent must be called on
   * it before build.
   */
  public static ScanningComponent.ScanningComponentBuilder builder() {
    return new ComponentBuilder();
  }

  private static final class ComponentBuilder implements ScanningComponent.ScanningComponentBuilder {
    private AppComponent appComponent;

    @Override
    public ComponentBuilder coopComponent(AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException; calling this again replaces
      // the earlier value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ScanningComponent build() {
      // If coopComponent was never called, this throws IllegalStateException, and no component is
      // created.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ScanningComponentImpl(appComponent);
    }
  }

  private static final class ScanningComponentImpl implements ScanningComponent {
    private final AppComponent appComponent;

    private final ScanningComponentImpl self = this;

    private Provider<Scanner> scanningProvider;

    /**
     * Cached wrapper around scanningProvider, so every lookup through the map gets the same
     * Scanner.
     */
    private Provider<ViewModel> viewModelProvider;

    /**
     * Cached factory built over viewModelProvidersMap; this is the object both inject paths hand
     * to their screens.
     */
    private Provider<CheckoutResult> viewModelFactory;

    private Provider<ProductRepository> productRepositoryProvider;

    private Provider<CartInteractor> cartInteractorProvider;

    private Provider<ArticleRepository> articleRepositoryProvider;

    private Provider<LocationManager2> locationManagerProvider;

    private Provider<FirebaseTracker> analyticsTrackerProvider;

    private Provider<ShoppingListRepository> shoppingListRepositoryProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

    private ScanningComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // Every provider field must be set before any inject call, because the inject methods read
      // viewModelFactory directly.
      initialize(appComponentParam);
    }

    private void initialize(final AppComponent appComponentParam) {
      // These adapters fetch nothing yet; each calls its AppComponent getter again on every get().
      this.productRepositoryProvider = new ProductRepositoryProvider(appComponentParam);
      this.cartInteractorProvider = new CartInteractorProvider(appComponentParam);
      this.articleRepositoryProvider = new ArticleRepositoryProvider(appComponentParam);
      this.locationManagerProvider = new LocationManagerProvider(appComponentParam);
      this.analyticsTrackerProvider = new AnalyticsTrackerProvider(appComponentParam);
      this.shoppingListRepositoryProvider = new ShoppingListRepositoryProvider(appComponentParam);
      this.loginManagerProvider = new LoginManagerProvider(appComponentParam);
      this.scanningProvider = ScanningFactory.create(productRepositoryProvider, cartInteractorProvider, articleRepositoryProvider, locationManagerProvider, analyticsTrackerProvider, shoppingListRepositoryProvider, loginManagerProvider);
      // DoubleCheck makes the first get() build the Scanner and return that same instance
      // afterwards, so one component holds at most one Scanner.
      this.viewModelProvider = DoubleCheck.provider((Provider) scanningProvider);
      // The map has capacity 1 and a single key, Scanner.class; a lookup for any other ViewModel
      // class finds no entry here.
      this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(Scanner.class, (Provider) viewModelProvider).build();
      // Because this is cached as well, an activity and a fragment injected from the same
      // component receive the same factory object.
      this.viewModelFactory = DoubleCheck.provider(ViewModelMapFactory.create(viewModelProvidersMap));
    }

    @Override
    public void inject(BarcodeScanningActivity barcodeScanningActivity) {
      injectActivity(barcodeScanningActivity);
    }

    @Override
    public void inject(CameraScannerFragment cameraScannerFragment) {
      injectCameraScannerFragment(cameraScannerFragment);
    }

    private BarcodeScanningActivity injectActivity(BarcodeScanningActivity activity) {
      // Dependencies are set in order: event logger, factory, then vibrator helper. A null from
      // either AppComponent getter stops injection with a NullPointerException, so the earlier
      // fields stay set on the activity.
      ActivityMembersInjector.injectEventLogger(activity, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      BarcodeScanningInjector.injectSecondService(activity, viewModelFactory.get());
      BarcodeScanningInjector.injectFirstService(activity, Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper()));
      return activity;
    }

    private CameraScannerFragment injectCameraScannerFragment(CameraScannerFragment fragment) {
      FragmentMembersInjector.injectEventLogger(fragment, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // Same sequence as the activity path, but it goes through the fragment injectors and uses
      // the same cached factory.
      ScanningInjector.injectSecondService(fragment, viewModelFactory.get());
      ScanningInjector.injectFirstService(fragment, Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper()));
      return fragment;
    }

    /**
     * Each nested provider adapts one AppComponent getter to a Provider, and a null result fails
     * in get() with a NullPointerException.
     */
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

    private static final class ArticleRepositoryProvider implements Provider<ArticleRepository> {
      private final AppComponent appComponent;

      ArticleRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ArticleRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getArticleRepository());
      }
    }

    private static final class LocationManagerProvider implements Provider<LocationManager2> {
      private final AppComponent appComponent;

      LocationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationManager2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      }
    }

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

    private static final class ShoppingListRepositoryProvider implements Provider<ShoppingListRepository> {
      private final AppComponent appComponent;

      ShoppingListRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ShoppingListRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getShoppingListRepository());
      }
    }

    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final AppComponent appComponent;

      LoginManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoginManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      }
    }
  }
}
