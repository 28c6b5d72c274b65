/*
 * Assembles the dependency graph for the Klarna checkout payment screen on top of an AppComponent.
 * The Builder takes the required AppComponent, and build returns a ComponentImpl whose initialize
 * chains providers. Five app-level lookups feed the CheckoutPresenterImpl factory, and that
 * presenter is cached per component as the CheckoutPresenter. It in turn feeds the
 * KlarnaCheckoutPresenter, cached as the CheckoutView. onPaymentActivityCreated then injects the
 * activity's event logger and presenter.
 */
package app.checkout6;

import app.checkout7.CheckoutPresenter;
import app.checkout7.CheckoutPresenterImpl;
import app.checkout7.CheckoutPresenterImplFactory;
import app.checkout7.CheckoutView;
import app.checkout7.KlarnaCheckoutPresenter;
import app.checkout7.KlarnaCheckoutPresenterFactory;

import app.core.ActivityMembersInjector;

import app.di.AppComponent;

import app.klarna.KlarnaCheckoutPaymentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import se.ixvalor.coop.feature.checkout.klarnacheckoutpayment.KlarnaCheckoutPaymentActivity;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.LocationManager2;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;

import javax.inject.Provider;

public final class KlarnaCheckoutComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException when appComponent was never set, so a component cannot exist
     * without its parent graph.
     */
    public KlarnaPaymentCallback build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ComponentImpl(appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so the error surfaces here rather than later at build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component.
     */
    @Deprecated
    public Builder module(ScreenName module) {
      Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * All providers are created once, in the constructor, and live as long as this component.
   */
  private static final class ComponentImpl implements KlarnaPaymentCallback {
    private final AppComponent appComponent;

    private final ComponentImpl componentImpl = this;

    private Provider<CheckoutManager> checkoutManagerProvider;

    private Provider<CartStateProvider> cartStateProvider;

    private Provider<LocationManager2> locationManagerProvider;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<ProductRepository> productRepositoryProvider;

    private Provider<CheckoutPresenterImpl> checkoutPresenterImplProvider;

    private Provider<CheckoutPresenter> checkoutPresenterProvider;

    private Provider<KlarnaCheckoutPresenter> klarnaCheckoutPresenterProvider;

    private Provider<CheckoutView> checkoutViewProvider;

    private ComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(appComponent);
    }

    /**
     * Order matters: each create or DoubleCheck call captures the provider fields already assigned
     * above it, so moving a line earlier would hand it a null provider.
     */
    private void initialize(final AppComponent appComponent) {
      this.checkoutManagerProvider = new CheckoutManagerProvider(appComponent);
      this.cartStateProvider = new CartStateProviderProvider(appComponent);
      this.locationManagerProvider = new LocationManagerProvider(appComponent);
      this.orderManagerProvider = new OrderManagerProvider(appComponent);
      this.productRepositoryProvider = new ProductRepositoryProvider(appComponent);
      // Unscoped on its own: this factory builds a new CheckoutPresenterImpl on every get, from
      // five fresh lookups.
      this.checkoutPresenterImplProvider = CheckoutPresenterImplFactory.create(checkoutManagerProvider, cartStateProvider, locationManagerProvider, orderManagerProvider, productRepositoryProvider);
      // DoubleCheck keeps the first instance, so every consumer in this component shares one
      // CheckoutPresenterImpl; the raw cast exposes it as the CheckoutPresenter interface.
      this.checkoutPresenterProvider = DoubleCheck.provider((Provider) checkoutPresenterImplProvider);
      this.klarnaCheckoutPresenterProvider = KlarnaCheckoutPresenterFactory.create(checkoutPresenterProvider);
      // Likewise keeps one KlarnaCheckoutPresenter per component and serves it as the
      // CheckoutView, so every activity injected through the same component gets the same
      // presenter.
      this.checkoutViewProvider = DoubleCheck.provider((Provider) klarnaCheckoutPresenterProvider);
    }

    private KlarnaCheckoutPaymentActivity injectActivity(KlarnaCheckoutPaymentActivity instance) {
      // The tracker is fetched from the AppComponent on each injection, and
      // checkNotNullFromComponent throws if the parent returns null.
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      KlarnaCheckoutPaymentMembersInjector.injectPresenter(instance, checkoutViewProvider.get());
      return instance;
    }

    @Override
    public void onPaymentActivityCreated(KlarnaCheckoutPaymentActivity activity) {
      injectActivity(activity);
    }

    /**
     * Each provider below defers its AppComponent lookup until get is called, and fails with a
     * NullPointerException if the parent returns null.
     */
    private static final class CheckoutManagerProvider implements Provider<CheckoutManager> {
      private final AppComponent appComponent;

      CheckoutManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CheckoutManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCheckoutManager());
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

    private static final class CartStateProviderProvider implements Provider<CartStateProvider> {
      private final AppComponent appComponent;

      CartStateProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartStateProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartStateProvider());
      }
    }
  }
}
