/*
 * Builds the dependency graph that fills a FenleDorActivity's fields. The builder collects an
 * AppComponent and a SwishSession, and build() requires both before handing them to the component.
 * The component's constructor wires all providers at once: small nested providers ask the
 * AppComponent for app-wide services on each get(), and these, together with the session, feed
 * ViewModelFactory, whose output is cached with DoubleCheck, passed through WrapperFactory and
 * cached again. inject() then writes the event logger, the cached presenter and the preferences
 * into the activity.
 */
package app.fenledor.di;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.OccCartRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.checkout.model.SwishSession;
import app.checkout9.CheckoutPresenter;
import app.checkout9.ViewModelFactory;
import app.checkout9.CheckoutView;
import app.checkout9.PaymentView;
import app.checkout9.FenleDorPresenter;
import app.checkout9.WrapperFactory;
import app.core.ActivityMembersInjector;
import app.di.AppComponent;
import app.fenledor.FenleDorMembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.checkout.fenledor.FenleDorActivity;

public final class FenleDorComponentFactory {
  /**
   * Returns a new builder on every call, so components made from different builders share no
   * providers or cached instances.
   */
  public static FenleDorComponent.Builder builder() {
    return new FenleDorBuilder();
  }

  private static final class FenleDorBuilder implements FenleDorComponent.Builder {
    /**
     * Stays null until withCoopComponent is called; build() refuses to proceed while it is null.
     */
    private AppComponent appComponent;

    /**
     * The session given to withSwishSessionResult; it becomes the one SwishSession the graph
     * supplies to ViewModelFactory.
     */
    private SwishSession module;

    @Override
    public FenleDorBuilder withCoopComponent(AppComponent appComponent) {
      // Null is rejected at once with a NullPointerException; a second call replaces the earlier
      // value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    // The module contributes no bindings; it is only checked for null.
    @Deprecated
    @Override
    public FenleDorBuilder withFenleDorModule(FenleDorModule legacyModule) {
      // Because the argument is not kept, build() never depends on this call having been made.
      Preconditions.checkNotNull(legacyModule);
      return this;
    }

    @Override
    public FenleDorBuilder withSwishSessionResult(SwishSession module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public FenleDorComponent build() {
      // Both values are checked before construction; a builder with either one unset throws
      // IllegalStateException naming the missing type instead of producing a half-wired component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(module, SwishSession.class);
      return new FenleDorComponentImpl(appComponent, module);
    }
  }

  private static final class FenleDorComponentImpl implements FenleDorComponent {
    private final FenleDorComponentImpl component = this;

    /**
     * All provider fields are assigned once in initialize and not changed afterwards.
     */
    private Provider<SwishSession> moduleProvider;

    private Provider<CheckoutPresenter> swishRepositoryProvider;

    private Provider<CheckoutView> swishServiceProvider;

    private Provider<FenleDorPresenter> swishClientProvider;

    /**
     * The cached provider that injectActivity reads; every other provider field is wired into it
     * through the factories in initialize.
     */
    private Provider<PaymentView> fenleDorPresenterProvider;

    private Provider<OccCartRepository> checkoutSessionProvider;

    private Provider<CheckoutManager> paymentProvider;

    private Provider<CartStateProvider> orderProvider;

    private Provider<OrderManager> cartProvider;

    private Provider<ProductRepository> userProvider;

    private final AppComponent appComponent;

    /**
     * Keeps appComponent for the direct getter calls in injectActivity, then wires the provider
     * graph.
     */
    private FenleDorComponentImpl(AppComponent appComponent, SwishSession moduleParam) {
      this.appComponent = appComponent;

      initialize(appComponent, moduleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponent, final SwishSession moduleParam) {
      // The order matters: every provider passed to a factory on a later line must already be
      // assigned, or that factory would receive null.
      this.checkoutSessionProvider = new CheckoutSessionProvider(appComponent);
      // InstanceFactory exposes the builder's SwishSession as a provider that returns that same
      // object on every get().
      this.moduleProvider = InstanceFactory.create(moduleParam);
      this.paymentProvider = new PaymentProvider(appComponent);
      this.orderProvider = new OrderProvider(appComponent);
      this.cartProvider = new CartProvider(appComponent);
      this.userProvider = new UserProvider(appComponent);
      // ViewModelFactory receives providers rather than values, so the app-level services are
      // fetched when their get() is called, not here.
      this.swishRepositoryProvider = ViewModelFactory.create(checkoutSessionProvider, moduleProvider, paymentProvider, orderProvider, cartProvider, userProvider);
      // DoubleCheck keeps the first object from the wrapped provider, so later get() calls return
      // that same instance for this component; the raw cast lets the CheckoutPresenter provider be
      // stored under the CheckoutView type.
      this.swishServiceProvider = DoubleCheck.provider((Provider) swishRepositoryProvider);
      this.swishClientProvider = WrapperFactory.create(swishServiceProvider);
      // A second DoubleCheck caches whatever the WrapperFactory provider yields, so repeated
      // inject calls on one component receive the same PaymentView.
      this.fenleDorPresenterProvider = DoubleCheck.provider((Provider) swishClientProvider);
    }

    @Override
    public void inject(FenleDorActivity activity) {
      // Delegates to injectActivity; the returned instance is not used here.
      injectActivity(activity);
    }

    private FenleDorActivity injectActivity(FenleDorActivity instance) {
      // The tracker is read from appComponent on each injection; a null from the app component
      // throws a NullPointerException here, before any field is set.
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // Fields are set in this order: event logger, presenter, preferences; if the preferences
      // getter returns null, the first two fields are already written when the exception is
      // thrown.
      FenleDorMembersInjector.injectPresenter(instance, fenleDorPresenterProvider.get());
      FenleDorMembersInjector.injectCoopPreferences(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()));
      return instance;
    }

    /**
     * Each nested provider below adapts one AppComponent getter, calling it on every get() without
     * caching and throwing NullPointerException if the getter returns null.
     */
    private static final class CheckoutSessionProvider implements Provider<OccCartRepository> {
      private final AppComponent appComponent;

      CheckoutSessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OccCartRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOccCartRepository());
      }
    }

    private static final class PaymentProvider implements Provider<CheckoutManager> {
      private final AppComponent appComponent;

      PaymentProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CheckoutManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCheckoutManager());
      }
    }

    private static final class OrderProvider implements Provider<CartStateProvider> {
      private final AppComponent appComponent;

      OrderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartStateProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartStateProvider());
      }
    }

    private static final class CartProvider implements Provider<OrderManager> {
      private final AppComponent appComponent;

      CartProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OrderManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
      }
    }

    private static final class UserProvider implements Provider<ProductRepository> {
      private final AppComponent appComponent;

      UserProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public ProductRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getProductRepository());
      }
    }
  }
}
