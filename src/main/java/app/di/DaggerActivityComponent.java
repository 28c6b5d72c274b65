/*
 * The Builder takes the AppComponent, build() wraps it in ActivityComponentImpl, and
 * inject(SplashActivity) sets the activity's event logger from getFirebaseTracker() and its
 * view-model factory. That factory is backed by a one-entry map from SplashViewModel.class to a
 * provider that makes a new SplashViewModel over the app component's remote config repository each
 * time it is asked.
 */
package app.di;

import androidx.lifecycle.ViewModel;
import app.core.ActivityMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;
import com.google.common.collect.ImmutableMap;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;
import se.ixvalor.coop.feature.splash.SplashActivity;
import se.ixvalor.coop.feature.splash.SplashViewModel;

/**
 * Builds an {@link ActivityComponent} on the application component: the splash activity gets
 * the view-model factory that creates its {@link SplashViewModel}.
 */
public final class DaggerActivityComponent {
  private DaggerActivityComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent activityComponentDependencies;

    private Builder() {
    }

    public Builder activityComponentDependencies(AppComponent activityComponentDependencies) {
      this.activityComponentDependencies = Preconditions.checkNotNull(activityComponentDependencies);
      return this;
    }

    public ActivityComponent build() {
      // Throws IllegalStateException when activityComponentDependencies was never set, so no
      // component is built without the AppComponent.
      Preconditions.checkBuilderRequirement(activityComponentDependencies, AppComponent.class);
      return new ActivityComponentImpl(activityComponentDependencies);
    }
  }

  private static final class ActivityComponentImpl implements ActivityComponent {
    private final AppComponent activityComponentDependencies;

    private final Provider<ViewModel> splashViewModelProvider;

    private ActivityComponentImpl(AppComponent activityComponentDependencies) {
      this.activityComponentDependencies = activityComponentDependencies;
      // No caching: every get() reads getRemoteConfigRepository again and returns a fresh
      // SplashViewModel; a null repository raises NullPointerException.
      this.splashViewModelProvider = () -> new SplashViewModel(
          Preconditions.checkNotNullFromComponent(activityComponentDependencies.getRemoteConfigRepository()));
    }

    private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelMap() {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
          SplashViewModel.class, splashViewModelProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      ActivityMembersInjector.injectEventLogger(activity,
          Preconditions.checkNotNullFromComponent(activityComponentDependencies.getFirebaseTracker()));
      // Each inject builds a new map and ViewModelMapFactory, so two activities never share a
      // factory instance, though both draw on the same splashViewModelProvider.
      activity.viewModelFactory = ViewModelMapFactory.newInstance(viewModelMap());
    }
  }
}
