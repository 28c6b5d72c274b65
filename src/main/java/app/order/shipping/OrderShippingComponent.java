/*
 * Builds the dependency graph for the order shipping-info screen: a builder collects the app
 * component and the order identifier, the component wires providers from both, and inject fills an
 * OrderShippingInfoFragment. The store detail repository and the presenter are each cached once
 * per component instance through DoubleCheck, so every fragment injected by the same component
 * shares them. Three nested providers read the order manager, location provider and directions
 * repository from the app component when asked.
 */
package app.order.shipping;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import shippinginfo.OrderShippingInfoInjector;
import app.factories.order.DetailFactory;
import app.factories.order.OrderDetailFactory;
import app.factories.order.OrderPickupPresenter;
import app.factories.order.StoreDetailPresenter;
import app.factories.order.StoreDetailRepository;
import app.factories.order.StoreDetailSource;
import se.ixvalor.coop.feature.profilenavigation.orderaddress.OrderShippingInfoFragment;
import se.ixvalor.data.occ.OrderIdentifier;
import app.cart4.GmapsDirectionsRepository;
import app.cart4.OrderManager;
import javax.inject.Provider;
import app.core.FragmentMembersInjector;
import app.core.LocationProvider;

public final class OrderShippingComponent {
  /**
   * Returns a new builder on each call; both setters must be called before build.
   */
  public static OrderShippingInjector.OrderShippingInjectorBuilder builder() {
    return new Builder();
  }

  private static final class Builder implements OrderShippingInjector.OrderShippingInjectorBuilder {
    private AppComponent appComponent;

    private OrderIdentifier identifier;

    private Builder() {
    }

    @Override
    public OrderShippingInjector build() {
      // checkBuilderRequirement throws if a setter was never called, so build fails at once
      // instead of producing a component holding a null dependency.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(identifier, OrderIdentifier.class);
      return new OrderShippingComponentImpl(appComponent, identifier);
    }

    @Override
    public Builder setCoopComponent(AppComponent appComponent) {
      // checkNotNull rejects null at the setter, so the error points at the caller rather than
      // appearing later.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setOrderIdentifier(OrderIdentifier identifier) {
      this.identifier = Preconditions.checkNotNull(identifier);
      return this;
    }
  }

  private static final class OrderShippingComponentImpl implements OrderShippingInjector {
    private final AppComponent appComponent;

    private final OrderShippingComponentImpl self = this;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<LocationProvider> locationProvider;

    private Provider<GmapsDirectionsRepository> gmapsProvider;

    private Provider<StoreDetailRepository> storeDetailRepositoryProvider;

    private Provider<StoreDetailSource> storeDetailSourceProvider;

    private Provider<OrderIdentifier> identifierProvider;

    private Provider<OrderPickupPresenter> orderPickupPresenterProvider;

    private Provider<StoreDetailPresenter> storeDetailPresenterProvider;

    private OrderShippingComponentImpl(AppComponent appComponentParam,
        OrderIdentifier identifierParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam, identifierParam);
    }

    private void initialize(final AppComponent appComponentParam,
        final OrderIdentifier identifierParam) {
      // Each provider must be assigned before any factory that captures it, since the factory
      // would otherwise hold a null field; the identifier is wrapped first because
      // OrderDetailFactory takes it.
      this.identifierProvider = InstanceFactory.create(identifierParam);
      this.orderManagerProvider = new AddressSourceProvider(appComponentParam);
      this.locationProvider = new ShippingOptionsProvider(appComponentParam);
      this.gmapsProvider = new ServiceProvider(appComponentParam);
      this.storeDetailRepositoryProvider = OrderDetailFactory.create(identifierProvider, orderManagerProvider, locationProvider, gmapsProvider);
      // The raw cast exposes the repository provider under the StoreDetailSource type; DoubleCheck
      // makes the first get() create the repository and every later get() return that same
      // instance.
      this.storeDetailSourceProvider = DoubleCheck.provider((Provider) storeDetailRepositoryProvider);
      this.orderPickupPresenterProvider = DetailFactory.create(storeDetailSourceProvider);
      // The presenter is cached the same way, so it is created on the first inject and reused
      // afterwards.
      this.storeDetailPresenterProvider = DoubleCheck.provider((Provider) orderPickupPresenterProvider);
    }

    private OrderShippingInfoFragment injectFragment(
        OrderShippingInfoFragment orderShippingInfoFragment) {
      // checkNotNullFromComponent throws if the app component returns a null tracker.
      FragmentMembersInjector.injectEventLogger(orderShippingInfoFragment, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // Because the provider is cached, repeated injects through this component receive the same
      // presenter.
      OrderShippingInfoInjector.injectAddress(orderShippingInfoFragment, storeDetailPresenterProvider.get());
      return orderShippingInfoFragment;
    }

    @Override
    public void inject(OrderShippingInfoFragment orderShippingInfoFragment) {
      injectFragment(orderShippingInfoFragment);
    }

    private static final class AddressSourceProvider implements Provider<OrderManager> {
      private final AppComponent appComponent;

      AddressSourceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OrderManager get() {
        // The app component is asked on every get(), and a null result makes it throw.
        return Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
      }
    }

    private static final class ShippingOptionsProvider implements Provider<LocationProvider> {
      private final AppComponent appComponent;

      ShippingOptionsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
      }
    }

    private static final class ServiceProvider implements Provider<GmapsDirectionsRepository> {
      private final AppComponent appComponent;

      ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public GmapsDirectionsRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getGmapsDirectionsRepository());
      }
    }
  }
}
