/*
 * Implements RetirementComponent. The builder takes the application component, and each inject
 * sets RetirementActivity's presenter to a new RetirementPresenterImpl over a model taken from
 * AccountComponentFactory's provider.
 */
package di;

import app.account.injection.AccountComponentFactory;
import app.account.injection.RetirementModelImpl;
import app.account.injection.RetirementPresenterImpl;
import app.di.AppComponent;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.retirement.RetirementActivity;

/**
 * The retirement screen's component: a RetirementPresenterImpl over a RetirementModelImpl built
 * from the application component's repositories.
 */
public final class DaggerRetirementComponent {
  private DaggerRetirementComponent() {
  }

  /**
   * The concrete Builder is private, so callers see only RetirementComponent.Builder and must call
   * coopComponent before build.
   */
  public static RetirementComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements RetirementComponent.Builder {
    private AppComponent coopComponent;

    @Override
    public Builder coopComponent(AppComponent coopComponent) {
      this.coopComponent = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public RetirementComponent build() {
      Preconditions.checkBuilderRequirement(coopComponent, AppComponent.class);
      return new RetirementComponentImpl(coopComponent);
    }
  }

  private static final class RetirementComponentImpl implements RetirementComponent {
    private final Provider<RetirementModelImpl> modelProvider;

    private RetirementComponentImpl(final AppComponent coopComponent) {
      // The model provider is made once per component; its lambdas read the three dependencies
      // from the app component only when a model is provided, each throwing a NullPointerException
      // on null.
      this.modelProvider = AccountComponentFactory.create(
          () -> Preconditions.checkNotNullFromComponent(coopComponent.getRemoteConfigRepository()),
          () -> Preconditions.checkNotNullFromComponent(coopComponent.getStoreConfigsRepository()),
          () -> Preconditions.checkNotNullFromComponent(coopComponent.getLocationManager()));
    }

    @Override
    public void inject(RetirementActivity activity) {
      // Each inject creates a new presenter around whatever modelProvider.get returns at that
      // moment.
      activity.presenter = new RetirementPresenterImpl(modelProvider.get());
    }
  }
}
