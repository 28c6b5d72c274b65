/*
 * Builds the injector for EvleRiaActivity from two inputs, the application component and an
 * EnvironmentUrlGroup. Callers get a builder through builder(), set both values, call build, then
 * inject. The concrete builder stays private behind the EvleRiaInjector.Builder interface.
 */
package di;

import app.cart7.CartControllerFactory;
import app.cart7.CartHandlerFactory;
import app.di.AppComponent;
import app.environment.urls.EnvironmentUrlGroup;
import app.injection.evleria.EvleRiaActivityInjector;
import dagger.internal.Preconditions;
import evleria.di.EvleRiaInjector;
import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.evleria.EvleRiaActivity;

/**
 * The component of the screen that edits one environment group: its presenter starts from the
 * given group and stores custom URLs through the application component's environment repository.
 */
public final class DaggerEvleRiaComponent {
  private DaggerEvleRiaComponent() {
  }

  public static EvleRiaInjector.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements EvleRiaInjector.Builder {
    private AppComponent appComponent;

    private EnvironmentUrlGroup environmentUrlGroup;

    @Override
    public Builder withAppComponent(AppComponent coopComponent) {
      // checkNotNull rejects a null argument at once with a NullPointerException, so a null never
      // reaches build.
      this.appComponent = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public Builder withEnvironmentUrlGroup(EnvironmentUrlGroup environmentUrlGroup) {
      this.environmentUrlGroup = Preconditions.checkNotNull(environmentUrlGroup);
      return this;
    }

    @Override
    public EvleRiaInjector build() {
      // Both setters must have been called; a missing value makes build throw an
      // IllegalStateException that names the absent type, checked app component first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(environmentUrlGroup, EnvironmentUrlGroup.class);
      return new EvleRiaComponentImpl(appComponent, environmentUrlGroup);
    }
  }

  private static final class EvleRiaComponentImpl implements EvleRiaInjector {
    private final AppComponent appComponent;

    private final EnvironmentUrlGroup environmentUrlGroup;

    private EvleRiaComponentImpl(AppComponent appComponent, EnvironmentUrlGroup environmentUrlGroup) {
      this.appComponent = appComponent;
      this.environmentUrlGroup = environmentUrlGroup;
    }

    @Override
    public void inject(EvleRiaActivity activity) {
      // Builds the whole chain anew on each call: the app component's environment repository goes
      // to CartHandlerFactory.newInstance, and that result plus the stored group go to
      // CartControllerFactory.newInstance; nothing is kept between injections.
      EvleRiaActivityInjector.injectDependency(activity, CartControllerFactory.newInstance(environmentUrlGroup,
          CartHandlerFactory.newInstance(Preconditions.checkNotNullFromComponent(appComponent.getApiEnvironmentRepository()))));
    }
  }
}
