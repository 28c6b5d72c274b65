/*
 * Gives ExternalElroLinActivity its EnvironmentPresenter, built from the application component.
 * builder().appComponent(..).build() yields an ExternalElroLinConfigurer. Each configure call
 * builds a fresh presenter and hands it to the activity through ExternalElroLinInjector.
 */
package di;

import app.cart4.EnvironmentRepository;
import app.cart4.LocationManager2;
import app.di.AppComponent;
import app.di.context.AppPreferences;
import app.environment.urls.EnvironmentModelImpl;
import app.environment.urls.EnvironmentPresenter;
import app.feature.activity.ExternalElroLinInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import jalterio.ExternalElroLinConfigurer;
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.ExternalElroLinActivity;

/**
 * The engineering mode's component: its presenter is built over the environment repository, the
 * store selection and the preferences of the application component.
 */
public final class DaggerExternalEngineeringActivityComponent {
  private DaggerExternalEngineeringActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ExternalElroLinConfigurer build() {
      // Throws an IllegalStateException if appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new ExternalEngineeringActivityComponentImpl(appComponent);
    }
  }

  private static final class ExternalEngineeringActivityComponentImpl implements ExternalElroLinConfigurer {
    private final AppComponent appComponent;

    private ExternalEngineeringActivityComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Creates a new presenter and model on every call, so two configure calls give two unrelated
     * presenters.
     */
    private EnvironmentPresenter environmentPresenter() {
      EnvironmentRepository environmentRepository =
          Preconditions.checkNotNullFromComponent(appComponent.getApiEnvironmentRepository());
      // DoubleCheck.lazy calls this provider only on the Lazy's first get and returns that same
      // instance afterwards, so the location manager is read from the app component only if the
      // model actually asks for it.
      Provider<LocationManager2> locationManagerProvider =
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      // Each checkNotNullFromComponent throws a NullPointerException when the app component
      // returns null for that dependency.
      AppPreferences appPreferences = Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
      return new EnvironmentPresenter(
          new EnvironmentModelImpl(environmentRepository, DoubleCheck.lazy(locationManagerProvider)), appPreferences);
    }

    @Override
    public void configure(ExternalElroLinActivity activity) {
      ExternalElroLinInjector.injectMembers(activity, environmentPresenter());
    }
  }
}
