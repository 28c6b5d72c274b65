package se.ixvalor.coop.feature.profilenavigation.settings;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.screen.FirebaseTracker;

import settings.SettingsFragmentInjector;
import settings.SettingsViewModel;
import settings.SettingsViewModelFactory;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import app.cart4.RemoteConfigRepository2;
import app.cart4.LocationManager2;
import app.cart4.ConsentManagerRepository;
import app.cart4.DynamicYieldEvents;

import app.core.FragmentMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;

public final class DaggerSettingsComponent {
  /**
   * Returns a fresh builder, and separate builds get separate caches.
   */
  public static SettingsComponent.Builder builder() {
    return new SettingsBuilder();
  }

  private static final class SettingsBuilder implements SettingsComponent.Builder {
    private AppComponent dependencies;

    @Override
    public SettingsBuilder setAppComponent(AppComponent coopComponent) {
      // A null AppComponent throws NullPointerException here. A second call overrides the first.
      this.dependencies = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public SettingsComponent build() {
      // Throws IllegalStateException when setAppComponent has not been called.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new SettingsComponentImpl(dependencies);
    }
  }

  private static final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsComponentImpl settingsComponentImpl = this;

    private Provider<ConsentManagerRepository> sessionStoreProvider;

    private Provider<FirebaseTracker> notificationManagerProvider;

    private Provider<DynamicYieldEvents> productRepositoryProvider;

    private Provider<LocationManager2> favoritesStoreProvider;

    private Provider<RemoteConfigRepository2> apiClientProvider;

    private Provider<SettingsViewModel> presenterProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

    private Provider<CheckoutResult> injectorProvider;

    private final AppComponent appComponent;

    /**
     * All five forwarding providers are assigned before the factory call below, because that call
     * captures them and would otherwise get null.
     */
    private void initialize(AppComponent coopComponent) {
      this.sessionStoreProvider = new SettingsSessionStoreProvider(coopComponent);
      this.notificationManagerProvider = new SettingsNotificationManagerProvider(coopComponent);
      this.productRepositoryProvider = new SettingsProductRepositoryProvider(coopComponent);
      this.favoritesStoreProvider = new SettingsFavoritesStoreProvider(coopComponent);
      this.apiClientProvider = new SettingsApiClientProvider(coopComponent);
      // The argument order must match the factory's parameter order: consent repository, tracker,
      // events, location manager, remote config. Swapping two arguments of the same type would
      // compile but would mix up the view model's dependencies.
      this.presenterProvider = SettingsViewModelFactory.create(sessionStoreProvider, notificationManagerProvider, productRepositoryProvider, favoritesStoreProvider, apiClientProvider);
      // The raw cast adapts the typed provider to Provider<ViewModel>. Caching means only the
      // first get() creates a SettingsViewModel for this component.
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
      // builder(1) sizes the map for a single entry, keyed by SettingsViewModel.class. The outer
      // raw cast makes the built provider fit the field's declared generic type.
      this.viewModelFactoriesProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(SettingsViewModel.class, viewModelProvider).build();
      // Built from the map provider created just above. The result is cached per component
      // instance.
      this.injectorProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelFactoriesProvider));
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      // This bypasses notificationManagerProvider and calls getFirebaseTracker directly, with the
      // same null check.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The first injection creates the cached factory object, and later injections reuse it.
      SettingsFragmentInjector.injectViewModelFactory(instance, injectorProvider.get());
      return instance;
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsComponentImpl(AppComponent coopComponent) {
      this.appComponent = coopComponent;

      initialize(coopComponent);
    }

    /**
     * Each nested provider wraps one AppComponent getter. None of them caches, so every get()
     * calls the getter again.
     */
    private static final class SettingsSessionStoreProvider implements Provider<ConsentManagerRepository> {
      private final AppComponent appComponent;

      SettingsSessionStoreProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public ConsentManagerRepository get() {
        // A null consent repository throws NullPointerException instead of reaching the view
        // model.
        return Preconditions.checkNotNullFromComponent(appComponent.getConsentManagerRepository());
      }
    }

    private static final class SettingsNotificationManagerProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      SettingsNotificationManagerProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public FirebaseTracker get() {
        // Same getter as the direct tracker injection above, reached here through the provider
        // chain.
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }

    private static final class SettingsProductRepositoryProvider implements Provider<DynamicYieldEvents> {
      private final AppComponent appComponent;

      SettingsProductRepositoryProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public DynamicYieldEvents get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getDynamicYieldEvents());
      }
    }

    private static final class SettingsFavoritesStoreProvider implements Provider<LocationManager2> {
      private final AppComponent appComponent;

      SettingsFavoritesStoreProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public LocationManager2 get() {
        // The LocationManager2 comes from getLocationManager. A null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
      }
    }

    private static final class SettingsApiClientProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      SettingsApiClientProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }
  }
}
