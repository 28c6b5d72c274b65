/*
 * Wires the onboarding activity from an AppComponent passed to the builder. The component builds a
 * BootstrapUseCase from seven of the AppComponent's objects, then an OnboardingViewModel over that
 * use case. It also builds a one-entry map from the view model's class to its provider, and a
 * factory over that map. inject hands that factory to the activity's viewModelFactory field.
 */
package se.ixvalor.coop.feature.onboarding.app;

import androidx.lifecycle.ViewModel;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;
import app.di.AppComponent;
import app.onboarding.OnboardingViewModel;
import bootstrap.BootstrapUseCase;
import bootstrap.PresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import java.util.Map;
import javax.inject.Provider;

/**
 * The onboarding screen's component: one OnboardingViewModel over a BootstrapUseCase built from
 * the application component.
 */
public final class DaggerAppOnboardingActivityComponent {
  private DaggerAppOnboardingActivityComponent() {
  }

  public static AppOnboardingActivityComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements AppOnboardingActivityComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder componentProvider(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public AppOnboardingActivityComponent build() {
      // Throws if componentProvider was never called, so build cannot produce a component without
      // an AppComponent.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AppOnboardingActivityComponentImpl(appComponent);
    }
  }

  private static final class AppOnboardingActivityComponentImpl implements AppOnboardingActivityComponent {
    private final AppComponent appComponent;

    private Provider<BootstrapUseCase> bootstrapUseCaseProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;

    private Provider<CheckoutResult> viewModelFactoryProvider;

    private AppOnboardingActivityComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(appComponent);
    }

    private void initialize(final AppComponent appComponent) {
      // Each dependency is read from the AppComponent through a lambda when the use case is built,
      // and checkNotNullFromComponent throws if the AppComponent returns null.
      this.bootstrapUseCaseProvider = PresenterFactory.create(
          () -> Preconditions.checkNotNullFromComponent(appComponent.getConsentManagerRepository()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getProductRepository()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLoginManager()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getDynamicYieldEvents()));
      // Each call makes a new view model and asks the use case provider for its use case.
      this.viewModelProvider = () -> new OnboardingViewModel(bootstrapUseCaseProvider.get());
      this.viewModelMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(OnboardingViewModel.class, (Provider) viewModelProvider).build();
      // DoubleCheck creates the factory on the first get and returns that same instance
      // afterwards, so repeated injects share one factory.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelMapProvider));
    }

    @Override
    public void inject(AppOnboardingActivity activity) {
      activity.viewModelFactory = viewModelFactoryProvider.get();
    }
  }
}
