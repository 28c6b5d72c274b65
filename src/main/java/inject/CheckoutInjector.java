/*
 * Builder takes only the AppComponent, and build() stops with an error while it is unset.
 * CheckoutComponentImpl turns each AppComponent getter into a lazy provider and composes a
 * CartValidator provider from some of them. It wraps the checkout model and the presenter in
 * DoubleCheck, so each is created once per component. inject() gives the activity that presenter
 * and the location manager as its session repository.
 */
package inject;

import app.cart4.CartInteractor;
import app.cart4.CartValidationRepository;
import app.cart4.CheckoutManager;
import app.cart4.DeliveryAddressRepository;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OccCartRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.cart4.ZipcodeLocator;
import app.checkout.inject.CheckoutActivityInjector;
import app.di.AppComponent;
import app.screen.FirebaseTracker;
import cartvalidation.CartValidator;
import checkout.CheckoutView2;
import checkout.OccCheckoutPresenter;
import checkout.ServiceFactory;
import checkout.SessionFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.checkout.checkout.CheckoutActivity;

/**
 * The checkout screen's graph, built from the application component: one checkout model and one
 * checkout presenter per build().
 */
public final class CheckoutInjector {
  /**
   * The constructor is private, so the class is used only through builder().
   */
  private CheckoutInjector() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder activityComponent(AppComponent appComponent) {
      // checkNotNull throws a NullPointerException right away, so a null AppComponent fails here
      // rather than at build().
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public CheckoutActivityInjector build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new CheckoutComponentImpl(appComponent);
    }
  }

  private static final class CheckoutComponentImpl implements CheckoutActivityInjector {
    private final Provider<LocationManager2> locationManagerProvider;

    private final Provider<OccCheckoutPresenter> presenterProvider;

    private CheckoutComponentImpl(final AppComponent appComponent) {
      // Each of these lambdas calls its AppComponent getter on every get() and throws if that
      // getter returns null. Nothing is cached at this level, so these objects are shared only as
      // far as the AppComponent shares them.
      Provider<CheckoutManager> checkoutManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCheckoutManager());
      Provider<DeliveryAddressRepository> deliveryAddressRepositoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getDeliveryAddressRepository());
      Provider<OccCartRepository> occCartRepositoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getOccCartRepository());
      Provider<StoreRepository3> storeRepositoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getStoreRepository());
      // The location manager provider is kept as a field because inject() hands it to the activity
      // as well as to the model and the validator.
      this.locationManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      Provider<RemoteConfigRepository2> remoteConfigProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      Provider<ZipcodeLocator> zipcodeLocatorProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getZipcodeLocator());
      Provider<StoreConfigRepository> storeConfigProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getStoreConfigsRepository());
      Provider<CartInteractor> cartInteractorProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor());
      Provider<CartValidationRepository> cartValidationRepositoryProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartValidationRepository());
      Provider<LoginManager> loginManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      Provider<FirebaseTracker> firebaseTrackerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());

      // This provider is not wrapped in DoubleCheck, so each get() builds a new CartValidator. The
      // OCC cart repository is passed twice, filling two constructor parameters with the same
      // object.
      Provider<CartValidator> cartValidatorProvider =
          () -> new CartValidator(cartValidationRepositoryProvider.get(), loginManagerProvider.get(),
              occCartRepositoryProvider.get(), occCartRepositoryProvider.get(),
              locationManagerProvider.get());
      // The method reference ServiceFactory.create(...)::get adapts the factory into a provider
      // for DoubleCheck. The checkout model is built on first use and the same instance is
      // returned by every later modelProvider.get().
      Provider<CheckoutView2> modelProvider = DoubleCheck.provider(ServiceFactory.create(
          checkoutManagerProvider, deliveryAddressRepositoryProvider, occCartRepositoryProvider,
          storeRepositoryProvider, locationManagerProvider, remoteConfigProvider,
          zipcodeLocatorProvider, storeConfigProvider, cartInteractorProvider,
          cartValidatorProvider)::get);
      // The presenter receives modelProvider itself, so any model it draws from it is the single
      // cached one. DoubleCheck also limits the presenter to one instance per component.
      this.presenterProvider =
          DoubleCheck.provider(SessionFactory.create(modelProvider, firebaseTrackerProvider));
    }

    @Override
    public void inject(CheckoutActivity activity) {
      // Injecting a second activity with the same component hands it the same presenter, because
      // presenterProvider caches it.
      activity.setPresenter(presenterProvider.get());
      // The activity gets the AppComponent's location manager as its session repository through
      // the same lazy, null-checked provider the model uses.
      activity.setSessionRepository(locationManagerProvider.get());
    }
  }
}
