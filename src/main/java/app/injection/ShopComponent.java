/*
 * Calls must run builder(), activityComponent(app), build(): build() throws IllegalStateException
 * if no AppComponent was given. ShopComponentImpl wraps five AppComponent getters in lambdas,
 * feeds them to ServiceFactory for the storefront model and, with the tracker, to PresenterFactory
 * for the presenter, and wraps both in DoubleCheck so each is created once, on first use. inject
 * hands the cached presenter to the fragment.
 */
package app.injection;

import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.di.AppComponent;
import app.di.context.AppPreferences;
import app.injection.providers.PresenterFactory;
import app.injection.providers.ServiceFactory;
import app.injection.providers.StorefrontModel;
import app.injection.providers.StorefrontPresenter;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import shop.navigation.ShopNavigationFragment;

/**
 * The shop tab's graph, built from the application component: one storefront model and presenter
 * per build(), injected into the shop navigation fragment.
 */
public interface ShopComponent {
  void inject(ShopNavigationFragment fragment);

  static Builder builder() {
    return new Builder();
  }

  final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Takes the AppComponent the graph reads from; null is rejected with NullPointerException.
     */
    public Builder activityComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ShopComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ShopComponentImpl(appComponent);
    }
  }

  final class ShopComponentImpl implements ShopComponent {
    private final Provider<StorefrontModel> storefrontModelProvider;

    private final Provider<StorefrontPresenter> storefrontPresenterProvider;

    @SuppressWarnings({"unchecked", "rawtypes"})
    private ShopComponentImpl(final AppComponent appComponent) {
      // These lambdas call the AppComponent getter on every get() and throw NullPointerException
      // on a null result; only the DoubleCheck wrappers below cache.
      Provider<CartInteractor> cartInteractorProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor());
      Provider<LoginManager> loginManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      Provider<LocationManager2> locationManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      Provider<FirebaseTracker> firebaseTrackerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      Provider<AppPreferences> appPreferencesProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
      // The raw cast, with the suppressed warnings, stores ServiceFactory's result as
      // Provider<StorefrontModel> without a compile-time element-type check.
      this.storefrontModelProvider = DoubleCheck.provider((Provider) ServiceFactory.create(
          cartInteractorProvider, loginManagerProvider, locationManagerProvider,
          firebaseTrackerProvider, appPreferencesProvider));
      // Takes the cached model provider, so the presenter is built over the same model instance
      // any other user of storefrontModelProvider gets.
      this.storefrontPresenterProvider = DoubleCheck.provider(
          PresenterFactory.create(storefrontModelProvider, firebaseTrackerProvider));
    }

    @Override
    public void inject(ShopNavigationFragment fragment) {
      // The first inject builds the presenter; every later inject on this component gets the same
      // one.
      fragment.setPresenter(storefrontPresenterProvider.get());
    }
  }
}
