package se.ixvalor.coop.feature.profilenavigation.myinfo.changeemail;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import app.di.network.EnvironmentProvider;

import java.util.Map;

import javax.inject.Provider;

import changeemail.ChangeEmailComponent;
import changeemail.ChangeEmailFragmentInjector;
import changeemail.ChangeEmailViewModel;
import changeemail.ChangeEmailViewModelFactory;

import app.di.context.AppPreferences;

import app.core.FragmentMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;

public final class DaggerChangeEmailComponent {
  /**
   * The returned builder's constructor is private, so this method is the only way to obtain one.
   */
  public static ChangeEmailBuilder builder() {
    return new ChangeEmailBuilder();
  }

  public static final class ChangeEmailBuilder {
    private AppComponent dependencies;

    /**
     * Throws IllegalStateException if setDependencies was not called before this.
     */
    public ChangeEmailComponent build() {
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new ChangeEmailComponentImpl(dependencies);
    }

    /**
     * Throws NullPointerException on null. Calling it again replaces the stored AppComponent.
     */
    public ChangeEmailBuilder setDependencies(AppComponent coopComponent) {
      this.dependencies = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    private ChangeEmailBuilder() {}
  }

  private static final class ChangeEmailComponentImpl implements ChangeEmailComponent {
    private final ChangeEmailComponentImpl changeEmailComponentImpl = this;

    private Provider<EnvironmentProvider> environmentStoreProvider;

    private Provider<AppPreferences> menuRepositoryProvider;

    private Provider<ChangeEmailViewModel> presenterProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

    private Provider<CheckoutResult> injectorProvider;

    /**
     * Despite its name, this holds the parent AppComponent, and injection reads the tracker from
     * it.
     */
    private final AppComponent dependencies;

    /**
     * Each provider is assigned before the step that consumes it. Reordering these lines would
     * pass null into a factory.
     */
    private void initialize(AppComponent coopComponent) {
      this.environmentStoreProvider = new ChangeEmailEnvironmentStoreProvider(coopComponent);
      this.menuRepositoryProvider = new ChangeEmailMenuRepositoryProvider(coopComponent);
      // The two non-caching providers are captured here, so each time the factory builds, it calls
      // the AppComponent getters again.
      this.presenterProvider = ChangeEmailViewModelFactory.create(environmentStoreProvider, menuRepositoryProvider);
      // Caching makes every get() on this component return the first ChangeEmailViewModel created.
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
      // The map has a single entry, keyed by ChangeEmailViewModel.class. The raw cast adapts its
      // generic type to the field's declared type.
      this.viewModelFactoriesProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(ChangeEmailViewModel.class, viewModelProvider).build();
      this.injectorProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelFactoriesProvider));
    }

    private ChangeEmailWebViewFragment injectChangeEmailWebViewFragment(
        ChangeEmailWebViewFragment instance) {
      // The tracker is fetched from the AppComponent on every injection, and a null result throws
      // NullPointerException.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(dependencies.getFirebaseTracker()));
      // The same cached object goes to every fragment this component injects.
      ChangeEmailFragmentInjector.injectViewModelFactory(instance, injectorProvider.get());
      return instance;
    }

    @Override
    public void inject(ChangeEmailWebViewFragment fragment) {
      injectChangeEmailWebViewFragment(fragment);
    }

    private ChangeEmailComponentImpl(AppComponent coopComponent) {
      this.dependencies = coopComponent;

      initialize(coopComponent);
    }

    /**
     * The two nested providers are thin forwarders to AppComponent getters, and neither caches its
     * result.
     */
    private static final class ChangeEmailEnvironmentStoreProvider implements Provider<EnvironmentProvider> {
      private final AppComponent dependencies;

      ChangeEmailEnvironmentStoreProvider(AppComponent coopComponent) {
        this.dependencies = coopComponent;
      }

      @Override
      public EnvironmentProvider get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getEnvironmentProvider());
      }
    }

    private static final class ChangeEmailMenuRepositoryProvider implements Provider<AppPreferences> {
      private final AppComponent dependencies;

      ChangeEmailMenuRepositoryProvider(AppComponent coopComponent) {
        this.dependencies = coopComponent;
      }

      @Override
      public AppPreferences get() {
        return Preconditions.checkNotNullFromComponent(dependencies.getAppPreferences());
      }
    }
  }
}
