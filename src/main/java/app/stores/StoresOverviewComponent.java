/*
 * Assembles the stores overview screen from the AppComponent and injects a StoresOverviewFragment.
 * Five bridge providers read the login manager, store repository, location provider, tracker and
 * preferences from the AppComponent. AccountFactory turns the first three into the stores
 * presenter. SessionProviderFactory combines that presenter with the tracker and preferences into
 * the store search presenter. The fragment receives that search presenter as its StoresActions,
 * along with an event logger read directly from the AppComponent.
 */
package app.stores;

import app.account.factory.AccountFactory;
import app.account.factory.SessionProviderFactory;
import app.account.factory.StoreSearchPresenter;
import app.account.factory.StoresActions;
import app.account.factory.StoresPresenter;
import app.account.factory.StoresPresenterImpl;
import app.cart4.LoginManager;
import app.cart4.StoreRepository3;
import app.core.FragmentMembersInjector;
import app.core.LocationProvider;
import app.di.AppComponent;
import app.di.context.AppPreferences;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoresOverviewFragment;
import javax.inject.Provider;

public final class StoresOverviewComponent {
  public static StoresOverviewComponentBuilder builder() {
    return new StoresOverviewComponentBuilder();
  }

  public static final class StoresOverviewComponentBuilder {
    private AppComponent appComponent;

    private StoresOverviewComponentBuilder() {
    }

    public StoresOverviewComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if setAppComponent was never called; the builder has no other required input.
     */
    public StoresOverviewInjector build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new StoresOverviewComponentImpl(appComponent);
    }
  }

  private static final class StoresOverviewComponentImpl implements StoresOverviewInjector {
    private final StoresOverviewComponentImpl self = this;

    private final AppComponent appComponent;

    /**
     * Provider fields start null and are all assigned in initialize, which the constructor calls
     * before the component is returned.
     */
    private Provider<LoginManager> loginManagerProvider;

    private Provider<StoreRepository3> storeRepositoryProvider;

    private Provider<LocationProvider> locationProviderProvider;

    private Provider<StoreSearchPresenter> storeSearchPresenterProvider;

    private Provider<StoresActions> storesActionsProvider;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<StoresPresenterImpl> storesPresenterImplProvider;

    private Provider<StoresPresenter> storesPresenterProvider;

    /**
     * Dependencies must be created in this order because each factory captures the providers built
     * above it. The stores model is cached as StoresPresenter, and the store search presenter built
     * on top of it is cached as StoresActions. So every fragment injected through one component shares one actions
     * object and one presenter. The bridge providers below are not cached and query the
     * AppComponent on each get().
     */
    private void initialize(final AppComponent appComponentParam) {
      this.loginManagerProvider = new LoginManagerProvider(appComponentParam);
      this.storeRepositoryProvider = new StoreRepositoryProvider(appComponentParam);
      this.locationProviderProvider = new LocationProviderProvider(appComponentParam);
      // Built after the three bridge providers it captures. For example, moving this line above
      // the location line would hand AccountFactory a null provider.
      this.storesPresenterImplProvider = AccountFactory.create(loginManagerProvider, storeRepositoryProvider, locationProviderProvider);
      this.storesPresenterProvider = DoubleCheck.provider((Provider) storesPresenterImplProvider);
      // The tracker and preferences bridges are created here because only the search presenter
      // factory below uses them.
      this.firebaseTrackerProvider = new FirebaseTrackerProvider(appComponentParam);
      this.appPreferencesProvider = new AppPreferencesProvider(appComponentParam);
      // Gets the cached StoresPresenter provider, not the uncached impl provider, so the search
      // presenter is built with the component's single stores presenter.
      this.storeSearchPresenterProvider = SessionProviderFactory.create(storesPresenterProvider, firebaseTrackerProvider, appPreferencesProvider);
      this.storesActionsProvider = DoubleCheck.provider((Provider) storeSearchPresenterProvider);
    }

    /**
     * Trace for two fragments injected through one component. The first
     * storesActionsProvider.get() builds the search presenter through SessionProviderFactory's
     * provider and holds it. The second returns the held object without calling that provider
     * again. The event logger line still calls getFirebaseTracker on every injection, separately
     * from firebaseTrackerProvider.
     */
    private StoresOverviewFragment injectStoresOverviewFragment(StoresOverviewFragment instance) {
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      app.fragments.stores.StoresOverviewInjector.injectDependency(instance, storesActionsProvider.get());
      return instance;
    }

    @Override
    public void inject(StoresOverviewFragment fragment) {
      injectStoresOverviewFragment(fragment);
    }

    /**
     * The AppComponent is stored before initialize runs so that the injection methods can read it;
     * initialize itself gets it as a parameter.
     */
    private StoresOverviewComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    /**
     * Each bridge provider below forwards one AppComponent getter and fails through
     * Preconditions.checkNotNullFromComponent if the getter returns null, so a missing binding fails at first use rather
     * than at build time.
     */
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

    /**
     * Same pattern as LoginManagerProvider, for getStoreRepository.
     */
    private static final class StoreRepositoryProvider implements Provider<StoreRepository3> {
      private final AppComponent appComponent;

      StoreRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreRepository3 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getStoreRepository());
      }
    }

    /**
     * Same pattern, for getLocationProvider; used only by the stores presenter factory.
     */
    private static final class LocationProviderProvider implements Provider<LocationProvider> {
      private final AppComponent appComponent;

      LocationProviderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationProvider get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
      }
    }

    /**
     * Same pattern, for getFirebaseTracker; this provider feeds the search presenter, not the
     * fragment's event logger.
     */
    private static final class FirebaseTrackerProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      FirebaseTrackerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }

    /**
     * Same pattern, for getAppPreferences; used only by the search presenter factory.
     */
    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      AppPreferencesProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
      }
    }
  }
}
