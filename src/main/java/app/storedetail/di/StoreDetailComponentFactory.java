/*
 * Builds the Dagger graph for the store detail screen: a builder demands a StoreDetailModule and
 * an AppComponent, and StoreDetailComponentImpl combines the module's ExternalStore with app-wide
 * preferences, store repository, location provider, login manager and tracker. These feed a
 * DefaultStoreDetailModel and then a StoreDetailPresenterImpl, both memoized per component, which
 * inject() hands to StoreDetailFragment along with an event logger. The component has to be built
 * before inject() is called.
 */
package app.storedetail.di;

import app.cart4.LoginManager;
import app.cart4.StoreRepository3;
import app.core.FragmentMembersInjector;
import app.core.LocationProvider;
import app.di.AppComponent;
import app.di.context.AppPreferences;
import app.inject.storedetail.StoreDetailFragmentInjector;
import app.screen.FirebaseTracker;
import app.storedetail.DefaultStoreDetailModel;
import app.storedetail.DefaultStoreDetailModelFactory;
import app.storedetail.StoreDetailModel;
import app.storedetail.StoreDetailPresenter;
import app.storedetail.StoreDetailPresenterImpl;
import app.storedetail.StoreDetailPresenterImplFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import se.ixvalor.coop.feature.offersnavigation.storedetail.StoreDetailFragment;
import se.ixvalor.data.mobileapi.ExternalStore;

import javax.inject.Provider;

/**
 * A factory for creating instances of {@link StoreDetailComponent}.
 */
public final class StoreDetailComponentFactory {
  /**
   * Each call returns a fresh builder; the builder's constructor is private, so this is the only
   * way to start one.
   */
  public static StoreDetailComponentFactory.StoreDetailComponentBuilder builder(
      ) {
    return new StoreDetailComponentFactory.StoreDetailComponentBuilder();
  }

  /**
   * Adapts an app-component getter to a Provider without caching: each get() asks the app
   * component again and throws NullPointerException on null. The four adapter classes below follow
   * the same pattern.
   */
  private static final class SessionProvider implements Provider<AppPreferences> {
    private final AppComponent appComponent;

    SessionProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppPreferences get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
    }
  }

  private static final class AnalyticsProvider implements Provider<StoreRepository3> {
    private final AppComponent appComponent;

    AnalyticsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StoreRepository3 get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getStoreRepository());
    }
  }

  private static final class StoreProvider implements Provider<LocationProvider> {
    private final AppComponent appComponent;

    StoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLocationProvider());
    }
  }

  private static final class RouteProvider implements Provider<LoginManager> {
    private final AppComponent appComponent;

    RouteProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LoginManager get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
    }
  }

  private static final class UserProvider implements Provider<FirebaseTracker> {
    private final AppComponent appComponent;

    UserProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FirebaseTracker get() {
      return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
    }
  }

  private static final class StoreDetailComponentImpl implements StoreDetailComponent {
    private final AppComponent appComponent;

    private final StoreDetailComponentFactory.StoreDetailComponentImpl self = this;

    private Provider<AppPreferences> sessionProvider;

    private Provider<ExternalStore> externalStoreProvider;

    private Provider<StoreRepository3> settingsProvider;

    private Provider<LocationProvider> storeProvider;

    private Provider<LoginManager> routeProvider;

    private Provider<DefaultStoreDetailModel> presenterProvider;

    private Provider<StoreDetailModel> repositoryProvider;

    private Provider<FirebaseTracker> userProvider;

    private Provider<StoreDetailPresenterImpl> resourceProvider;

    private Provider<StoreDetailPresenter> viewModelProvider;

    private StoreDetailComponentImpl(StoreDetailModule module, AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(module, appComponent);
    }

    private void initialize(final StoreDetailModule module, final AppComponent appComponent) {
      // Assignment order matters because factories capture provider fields by value, so every
      // provider must be set before the line that passes it on.
      this.sessionProvider = new SessionProvider(appComponent);
      // Memoized so that the model and the presenter receive the same ExternalStore instance, read
      // from the module only once.
      this.externalStoreProvider = DoubleCheck.provider(ExternalStoreProvider.create(module));
      this.settingsProvider = new AnalyticsProvider(appComponent);
      this.storeProvider = new StoreProvider(appComponent);
      this.routeProvider = new RouteProvider(appComponent);
      this.presenterProvider = DefaultStoreDetailModelFactory.create(externalStoreProvider, settingsProvider, storeProvider, routeProvider);
      // The raw cast re-types the model provider without a check, and DoubleCheck ensures the
      // presenter receives the one memoized DefaultStoreDetailModel.
      this.repositoryProvider = DoubleCheck.provider((Provider) presenterProvider);
      this.userProvider = new UserProvider(appComponent);
      // The presenter gets the memoized model and ExternalStore, but its preferences and tracker
      // arrive through the uncached adapters.
      this.resourceProvider = StoreDetailPresenterImplFactory.create(sessionProvider, repositoryProvider, externalStoreProvider, userProvider);
      // Memoizes the presenter, so repeated inject() calls on one component hand each fragment the
      // same object.
      this.viewModelProvider = DoubleCheck.provider((Provider) resourceProvider);
    }

    private StoreDetailFragment injectStoreDetailFragment(StoreDetailFragment instance) {
      // The event logger is fetched straight from the app component on each injection, bypassing
      // userProvider; a null value raises NullPointerException.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      StoreDetailFragmentInjector.injectStoreDetailState(instance, viewModelProvider.get());
      return instance;
    }

    @Override
    public void inject(StoreDetailFragment view) {
      injectStoreDetailFragment(view);
    }
  }

  public static final class StoreDetailComponentBuilder {
    private StoreDetailModule module;

    private AppComponent appComponent;

    private StoreDetailComponentBuilder() {
    }

    public StoreDetailComponentBuilder setModule(StoreDetailModule module) {
      // Rejects null at once with NullPointerException rather than at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public StoreDetailComponentBuilder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public StoreDetailComponent build() {
      // The module is checked first, so with neither value set the IllegalStateException names
      // StoreDetailModule.
      Preconditions.checkBuilderRequirement(module, StoreDetailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build() creates a separate component with its own memoized model and presenter.
      return new StoreDetailComponentFactory.StoreDetailComponentImpl(module, appComponent);
    }
  }
}
