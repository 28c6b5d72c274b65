/*
 * Dagger component that injects VelleVioActivity with an event logger, a checkout presenter and
 * app preferences. Builder collects the OrderCodeArgs and the parent AppComponent, and build will
 * not create the component until both are set. The constructor wires the providers once: adapters
 * read the tracker, locale, remote config repository, checkout manager, order manager and cart
 * interactor from AppComponent, and factories combine these into a checkout repository and a
 * presenter. The base URL, checkout repository and checkout presenter are wrapped in DoubleCheck,
 * so one component hands out a single instance of each.
 */
package vellevio;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.screen.FirebaseTracker;

import app.di.AppComponent;

import app.cart4.CartInteractor;
import app.cart4.CheckoutManager;
import app.cart4.OrderManager;
import app.cart4.RemoteConfigRepository2;

import app.core.ActivityMembersInjector;


import ordercheckout.CheckoutPresenter;
import ordercheckout.CheckoutPresenter2;
import ordercheckout.CheckoutPresenter2Factory;
import ordercheckout.CheckoutRepository;
import ordercheckout.CheckoutRepositoryFactory;
import ordercheckout.CheckoutRepositoryImpl;

import se.ixvalor.coop.feature.checkout.checkout_edit.VelleVioActivity;

import javax.inject.Provider;

import java.util.Locale;

public final class VelleVioComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private OrderCodeArgs orderCodeArgs;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder dependencies(OrderCodeArgs orderCodeArgs) {
      this.orderCodeArgs = Preconditions.checkNotNull(orderCodeArgs);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public VelleVioInjector build() {
      // Any required dependency not given to the builder makes build throw an
      // IllegalStateException naming the missing class.
      Preconditions.checkBuilderRequirement(orderCodeArgs, OrderCodeArgs.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new VelleVioComponentImpl(orderCodeArgs, appComponent);
    }
  }

  private static final class VelleVioComponentImpl implements VelleVioInjector {
    private final AppComponent appComponent;

    private final VelleVioComponentImpl component = this;

    private Provider<FirebaseTracker> analyticsProvider;

    private Provider<Locale> localeProvider;

    private Provider<String> baseUrlProvider;

    private Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

    private Provider<CheckoutManager> checkoutManagerProvider;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<CartInteractor> shippingProvider;

    private Provider<CheckoutRepositoryImpl> checkoutRepositoryImplProvider;

    private Provider<CheckoutRepository> checkoutRepositoryProvider;

    private Provider<CheckoutPresenter2> checkoutPresenter2Provider;

    private Provider<CheckoutPresenter> checkoutPresenterProvider;

    private VelleVioComponentImpl(OrderCodeArgs orderCodeArgs, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      // The providers are set up here, once per component, before any inject call can use them.
      initialize(orderCodeArgs, appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final OrderCodeArgs orderCodeArgs, final AppComponent appComponentParam) {
      this.analyticsProvider = new OrderProvider(appComponentParam);
      this.localeProvider = new LocaleProvider(appComponentParam);
      // DoubleCheck makes the order code be read once, on first use, and the same string be reused
      // by every later get.
      this.baseUrlProvider = DoubleCheck.provider(BaseUrlFactory.create(orderCodeArgs));
      this.remoteConfigRepositoryProvider = new ShopProvider(appComponentParam);
      this.checkoutManagerProvider = new FeatureFlagsProvider(appComponentParam);
      this.orderManagerProvider = new CheckoutProvider(appComponentParam);
      this.shippingProvider = new ShippingProvider(appComponentParam);
      // Takes the scoped base URL provider and the four AppComponent adapters; the scoping for the
      // repository itself is applied on the next line.
      this.checkoutRepositoryImplProvider = CheckoutRepositoryFactory.create(baseUrlProvider, remoteConfigRepositoryProvider, checkoutManagerProvider, orderManagerProvider, shippingProvider);
      // The raw cast lets the CheckoutRepositoryImpl provider serve as a Provider of
      // CheckoutRepository, and DoubleCheck keeps the first repository it gets for the life of
      // this component.
      this.checkoutRepositoryProvider = DoubleCheck.provider((Provider) checkoutRepositoryImplProvider);
      this.checkoutPresenter2Provider = CheckoutPresenter2Factory.create(analyticsProvider, localeProvider, checkoutRepositoryProvider);
      // Same pattern for the presenter: the CheckoutPresenter2 provider is cast to serve as a
      // CheckoutPresenter provider and cached, so every injection from this component gets the
      // same presenter.
      this.checkoutPresenterProvider = DoubleCheck.provider((Provider) checkoutPresenter2Provider);
    }

    @Override
    public void inject(VelleVioActivity activity) {
      injectActivity(activity);
    }

    /**
     * Sets the event logger, the checkout presenter and the app preferences in that order; the two
     * AppComponent values throw NullPointerException if AppComponent returns null.
     */
    private VelleVioActivity injectActivity(VelleVioActivity instance) {
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The injector is written with its full package name because this component's own interface
      // has the simple name VelleVioInjector.
      app.inject.checkout.VelleVioInjector.injectSession(instance, checkoutPresenterProvider.get());
      app.inject.checkout.VelleVioInjector.injectCheckoutFlow(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()));
      return instance;
    }

    /**
     * Each nested provider adapts one AppComponent getter to a Provider, calling it again on every
     * get and failing on a null result; this one returns the Firebase tracker.
     */
    private static final class OrderProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      OrderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }

    private static final class LocaleProvider implements Provider<Locale> {
      private final AppComponent appComponent;

      LocaleProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public Locale get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocale());
      }
    }

    private static final class ShopProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      ShopProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }

    /**
     * Returns AppComponent's checkout manager, which becomes the CheckoutManager input of the
     * checkout repository.
     */
    private static final class FeatureFlagsProvider implements Provider<CheckoutManager> {
      private final AppComponent appComponent;

      FeatureFlagsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CheckoutManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCheckoutManager());
      }
    }

    private static final class CheckoutProvider implements Provider<OrderManager> {
      private final AppComponent appComponent;

      CheckoutProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OrderManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
      }
    }

    /**
     * Returns AppComponent's cart interactor, the last input of the checkout repository.
     */
    private static final class ShippingProvider implements Provider<CartInteractor> {
      private final AppComponent appComponent;

      ShippingProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public CartInteractor get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor());
      }
    }
  }
}
