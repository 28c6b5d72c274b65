/*
 * Builds the points info screen's injector. The Builder requires an AppComponent, and the built
 * component injects a PointsInfoActivity with a PointsInfoPresenter through PointsInfoInjector.
 */
package pointsinfo;

import app.di.AppComponent;
import app.points.PointsInfoInjector;
import dagger.internal.Preconditions;
import pointsinfo.callback.PointsInfoCallback;
import se.ixvalor.coop.feature.profilenavigation.mypoints.PointsInfoActivity;

public final class DaggerPointsInfoComponent {
  private DaggerPointsInfoComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public PointsInfoCallback build() {
      // build fails if setAppComponent was never called, even though the component built here does
      // not read the AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PointsInfoComponentImpl();
    }
  }

  private static final class PointsInfoComponentImpl implements PointsInfoCallback {
    @Override
    public void handlePointsInfo(PointsInfoActivity activity) {
      // Each call creates a new presenter, so activity instances never share one.
      PointsInfoInjector.injectDependency(activity, new PointsInfoPresenter());
    }
  }
}
