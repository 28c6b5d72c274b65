/*
 * Builds the object that injects a ZipcodeFragment. The Builder takes an AppComponent, and build
 * checks it and creates a FeatureComponentImpl. Its initialize chains three app-component lookups
 * through PresenterFactory and ViewFactory, and wraps the model and presenter providers in
 * DoubleCheck. accept then gives the fragment the tracker from getFirebaseTracker and the cached
 * presenter. The presenter object is created on the first accept, every later fragment injected
 * through the same component reuses it, and a newly built component starts over.
 */
package app.di.feature;

import app.account.PresenterFactory;
import app.account.StoreSelectionModel;
import app.account.StoreSelectionModelImpl;
import app.account.StoreSelectionPresenter;
import app.account.StoreSelectionPresenterImpl;
import app.account.ViewFactory;
import app.cart4.LocationManager2;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;

import dagger.internal.Preconditions;

import zipcode.ZipcodeFragment;
import zipcode.ZipcodeFragment_MembersInjector;

public final class FeatureComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // checkNotNull rejects null immediately, so a null argument fails here rather than in build,
      // and repeated calls keep the last value.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails in the Preconditions.checkBuilderRequirement check if no app component was set.
     */
    public MessageListener build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new FeatureComponentImpl(appComponent);
    }
  }

  private static final class FeatureComponentImpl implements MessageListener {
    private final FeatureComponentImpl self = this;

    private javax.inject.Provider<LocationManager2> locationManagerProvider;

    private javax.inject.Provider<StoreRepository3> storeRepositoryProvider;

    private javax.inject.Provider<StoreConfigRepository> storeConfigProvider;

    /**
     * This field yields the StoreSelectionModelImpl values built by PresenterFactory from the
     * location, store and store-config providers.
     */
    private javax.inject.Provider<StoreSelectionModelImpl> repositoryProvider;

    private javax.inject.Provider<StoreSelectionModel> useCaseProvider;

    private javax.inject.Provider<StoreSelectionPresenterImpl> presenterProvider;

    private javax.inject.Provider<StoreSelectionPresenter> viewProvider;

    private final AppComponent appComponent;

    /**
     * The app component is kept because injectView asks it for the tracker on each injection, and
     * the provider chain is built once per component.
     */
    private FeatureComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(appComponent);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final AppComponent appComponent) {
      // The three lookup providers must be assigned first because PresenterFactory.create receives
      // their current field values, so calling it earlier would pass nulls.
      this.locationManagerProvider = new LocationManagerProvider(appComponent);
      this.storeRepositoryProvider = new StoreRepositoryProvider(appComponent);
      this.storeConfigProvider = new StoreConfigProvider(appComponent);
      this.repositoryProvider = PresenterFactory.create(locationManagerProvider, storeRepositoryProvider, storeConfigProvider);
      // The model and presenter providers are wrapped with dagger.internal.DoubleCheck.provider before being used downstream.
      this.useCaseProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) repositoryProvider);
      // ViewFactory receives the wrapped model provider, so every get on it returns the same model
      // instance.
      this.presenterProvider = ViewFactory.create(useCaseProvider);
      this.viewProvider = dagger.internal.DoubleCheck.provider((javax.inject.Provider) presenterProvider);
    }

    @Override
    public void accept(ZipcodeFragment fragment) {
      injectView(fragment);
    }

    private ZipcodeFragment injectView(ZipcodeFragment instance) {
      // The tracker is fetched on every accept, and checkNotNullFromComponent throws a
      // NullPointerException if the app component returns null, so the presenter is not fetched in
      // that case.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      ZipcodeFragment_MembersInjector.injectPresenter(instance, viewProvider.get());
      return instance;
    }

    /**
     * Each lookup provider keeps the app component and asks it again on every get, with nothing
     * cached here, and a null result becomes a NullPointerException through
     * checkNotNullFromComponent.
     */
    private static final class LocationManagerProvider implements javax.inject.Provider<LocationManager2> {
      private final AppComponent appComponent;

      LocationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationManager2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      }
    }

    private static final class StoreRepositoryProvider implements javax.inject.Provider<StoreRepository3> {
      private final AppComponent appComponent;

      StoreRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreRepository3 get() {
        // This does the same per-call lookup, here for getStoreRepository.
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreRepository());
      }
    }

    private static final class StoreConfigProvider implements javax.inject.Provider<StoreConfigRepository> {
      private final AppComponent appComponent;

      StoreConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreConfigRepository get() {
        // This does the same per-call lookup, here for getStoreConfigsRepository.
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreConfigsRepository());
      }
    }
  }
}
