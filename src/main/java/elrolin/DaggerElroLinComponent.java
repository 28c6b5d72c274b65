/*
 * Wires the injector that fills an ElroLinActivity from an AppComponent. Builder takes the
 * AppComponent, and build creates ElroLinComponentImpl, whose constructor runs initialize to chain
 * providers. Six adapters read services from AppComponent, ElroLinModelImplFactory combines them
 * into a model, and ElroLinPresenterImplFactory turns that model into a presenter. The model and
 * presenter providers are wrapped in Dagger's DoubleCheck, so each component instance makes at
 * most one of each and reuses them across inject calls. inject then sets the activity's event
 * logger and presenter.
 */
package elrolin;

import app.cart4.FeatureFlagRepository;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OccCartRepository;
import app.core.ActivityMembersInjector;
import app.di.AppComponent;
import app.di.context.AppPreferences;
import app.elrolin.ElroLinModel;
import app.elrolin.ElroLinModelImpl;
import app.elrolin.ElroLinModelImplFactory;
import app.elrolin.ElroLinPresenter;
import app.elrolin.ElroLinView;
import app.elrolin.ElroLinPresenterImplFactory;
import app.di.network.EnvironmentProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import engineeringmodeactivity.ElroLinActivity_MembersInjector;

import javax.inject.Provider;

import se.ixvalor.coop.feature.profilenavigation.elrolin.ElroLinActivity;

public final class DaggerElroLinComponent {

  /**
   * Each call returns a fresh Builder with no component set, and builders share no state.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent component;

    /**
     * Throws IllegalStateException if setComponent was never called. Each call creates a new
     * component with its own cached model and presenter, so two built injectors never share a
     * presenter.
     */
    public ElroLinInjector build() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new ElroLinComponentImpl(component);
    }

    /**
     * Rejects null at once with a NullPointerException instead of failing later at build. A second
     * call replaces the stored component.
     */
    public Builder setComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    private Builder() {}
  }

  /**
   * Holds the provider graph for one build. The fields are set once in initialize and are then
   * only read by injectElroLinActivity.
   */
  private static final class ElroLinComponentImpl implements ElroLinInjector {
    private Provider<LoginManager> loginManagerProvider;

    private Provider<LocationManager2> locationManagerProvider;

    private Provider<EnvironmentProvider> settingsStoreProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<FeatureFlagRepository> featureFlagRepositoryProvider;

    private Provider<OccCartRepository> occCartRepositoryProvider;

    private Provider<ElroLinModelImpl> elroLinModelImplProvider;

    private Provider<ElroLinModel> elroLinModelProvider;

    private Provider<ElroLinPresenter> elroLinPresenterImplProvider;

    private Provider<ElroLinView> elroLinPresenterProvider;

    private final ElroLinComponentImpl elroLinComponentImpl = this;

    private final AppComponent component;

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent component) {
      this.loginManagerProvider = new LoginManagerProvider(component);
      this.locationManagerProvider = new LocationManagerProvider(component);
      this.settingsStoreProvider = new SettingsStoreProvider(component);
      this.appPreferencesProvider = new AppPreferencesProvider(component);
      this.featureFlagRepositoryProvider = new FeatureFlagRepositoryProvider(component);
      this.occCartRepositoryProvider = new OccCartRepositoryProvider(component);
      this.elroLinModelImplProvider = ElroLinModelImplFactory.create(loginManagerProvider, locationManagerProvider, settingsStoreProvider, appPreferencesProvider, featureFlagRepositoryProvider, occCartRepositoryProvider);
      // DoubleCheck builds the model on the first get and caches it. Later gets, including those
      // made through the presenter factory, return that same instance for this component.
      this.elroLinModelProvider = DoubleCheck.provider((Provider) elroLinModelImplProvider);
      this.elroLinPresenterImplProvider = ElroLinPresenterImplFactory.create(elroLinModelProvider);
      // The presenter is memoized too, so if inject runs twice on the same component, both
      // activities receive one shared presenter instance.
      this.elroLinPresenterProvider = DoubleCheck.provider((Provider) elroLinPresenterImplProvider);
    }

    /**
     * The event logger is read straight from AppComponent on every call and is not cached here. A
     * null result throws NullPointerException before the presenter is set. The method returns the
     * same instance it was given.
     */
    private ElroLinActivity injectElroLinActivity(ElroLinActivity instance) {
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseTracker()));
      ElroLinActivity_MembersInjector.injectPresenter(instance, elroLinPresenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ElroLinActivity activity) {
      injectElroLinActivity(activity);
    }

    private ElroLinComponentImpl(AppComponent component) {
      this.component = component;
      initialize(component);
    }

    /**
     * Each adapter calls its AppComponent accessor on every get and keeps no copy, so whether the
     * same object comes back depends on AppComponent. A null return fails with
     * NullPointerException.
     */
    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final AppComponent component;

      LoginManagerProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public LoginManager get() {
        return Preconditions.checkNotNullFromComponent(component.getLoginManager());
      }
    }

    private static final class LocationManagerProvider implements Provider<LocationManager2> {
      private final AppComponent component;

      LocationManagerProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public LocationManager2 get() {
        return Preconditions.checkNotNullFromComponent(component.getLocationManager());
      }
    }

    private static final class SettingsStoreProvider implements Provider<EnvironmentProvider> {
      private final AppComponent component;

      SettingsStoreProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public EnvironmentProvider get() {
        return Preconditions.checkNotNullFromComponent(component.getEnvironmentProvider());
      }
    }

    private static final class AppPreferencesProvider implements Provider<AppPreferences> {
      private final AppComponent component;

      AppPreferencesProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(component.getAppPreferences());
      }
    }

    private static final class FeatureFlagRepositoryProvider implements Provider<FeatureFlagRepository> {
      private final AppComponent component;

      FeatureFlagRepositoryProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public FeatureFlagRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getFeatureFlagRepository());
      }
    }

    private static final class OccCartRepositoryProvider implements Provider<OccCartRepository> {
      private final AppComponent component;

      OccCartRepositoryProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public OccCartRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getOccCartRepository());
      }
    }
  }
}
