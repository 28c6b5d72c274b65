/*
 * Injects HdWebActivity's two fields straight from the application component and holds no objects
 * of its own. The call order is builder().appComponent(..).build().inject(activity).
 */
package di;

import app.di.AppComponent;
import dagger.internal.Preconditions;
import se.ixvalor.coop.feature.shopnavigation.hd.HdWebActivity;

/**
 * The sustainability web page's component: its remote config and analytics come from the
 * application component.
 */
public final class DaggerHdWebComponent {
  private DaggerHdWebComponent() {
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

    public HdWebComponent build() {
      // Throws an IllegalStateException when appComponent was not set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new HdWebComponent(appComponent);
    }
  }

  public static final class HdWebComponent {
    private final AppComponent appComponent;

    private HdWebComponent(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public void inject(HdWebActivity activity) {
      // The fields are assigned directly, so they must stay visible to this package. Each inject
      // reads both values anew, and a null from the app component throws a NullPointerException.
      activity.remoteConfigRepository =
          Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      activity.coopFirebaseAnalytics =
          Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
    }
  }
}
