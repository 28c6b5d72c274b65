package se.ixvalor.coop.feature.profilenavigation.fensalix;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import lanverex.LanveRexViewModel;
import lanverex.LanveRexViewModelFactory;

import fensalix.polling.ui.TransferPendingViewModel;
import transferpending.TransferPendingViewModelFactory;

import swishtomatkonto.FensalixActivityInjector;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import app.cart4.EngagementRepository;
import app.cart4.RemoteConfigRepository2;

import app.core.ActivityMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;

public final class DaggerFensalixComponent {
  /**
   * Each builder produces an independent component with its own cached view models.
   */
  public static SwishToFensalixActivityComponent.Builder builder() {
    return new FensalixBuilder();
  }

  private static final class FensalixBuilder implements SwishToFensalixActivityComponent.Builder {
    private AppComponent dependencies;

    @Override
    public FensalixBuilder setCoopComponent(AppComponent coopComponent) {
      // Throws NullPointerException on null. A second call overwrites the first.
      this.dependencies = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public SwishToFensalixActivityComponent build() {
      // Fails with IllegalStateException unless setCoopComponent was called first.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new FensalixComponentImpl(dependencies);
    }
  }

  private static final class FensalixComponentImpl implements SwishToFensalixActivityComponent {
    private final FensalixComponentImpl fensalixComponentImpl = this;

    private Provider<EngagementRepository> adsManagerProvider;

    private Provider<RemoteConfigRepository2> apiClientProvider;

    private Provider<LanveRexViewModel> lanveRexPresenterProvider;

    private Provider<ViewModel> lanveRexViewModelProvider;

    private Provider<TransferPendingViewModel> presenterProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

    private Provider<CheckoutResult> injectorProvider;

    private final AppComponent appComponent;

    private void initialize(AppComponent coopComponent) {
      // This provider is passed to both view model factories, and each get() calls
      // getEngagementRepository again.
      this.adsManagerProvider = new FensalixAdsManagerProvider(coopComponent);
      this.apiClientProvider = new FensalixApiClientProvider(coopComponent);
      // Both providers must already be assigned here, because the factory keeps whatever
      // references it receives.
      this.lanveRexPresenterProvider = LanveRexViewModelFactory.create(adsManagerProvider, apiClientProvider);
      // Wrapped in DoubleCheck, so a single LanveRexViewModel is shared for this component's
      // lifetime.
      this.lanveRexViewModelProvider = DoubleCheck.provider((Provider) lanveRexPresenterProvider);
      // The transfer pending view model needs only the engagement repository.
      this.presenterProvider = TransferPendingViewModelFactory.create(adsManagerProvider);
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
      // builder(2) holds exactly these two entries. A lookup by LanveRexViewModel.class returns
      // lanveRexViewModelProvider, and a lookup by TransferPendingViewModel.class returns
      // viewModelProvider. The raw casts widen each typed provider to Provider<ViewModel>.
      this.viewModelFactoriesProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(LanveRexViewModel.class, (Provider) lanveRexViewModelProvider).put(TransferPendingViewModel.class, (Provider) viewModelProvider).build();
      // This must run after the map provider exists. The result is cached, so every activity this
      // component injects shares it.
      this.injectorProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelFactoriesProvider));
    }

    private SwishToFensalixActivity injectSwishToFensalixActivity(SwishToFensalixActivity instance) {
      // A null tracker from the AppComponent throws NullPointerException instead of being
      // injected.
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The first injection creates the cached factory object, and later ones reuse it.
      FensalixActivityInjector.injectViewModelFactory(instance, injectorProvider.get());
      return instance;
    }

    @Override
    public void inject(SwishToFensalixActivity activity) {
      injectSwishToFensalixActivity(activity);
    }

    /**
     * The field is set before initialize so that injection can read it later.
     */
    private FensalixComponentImpl(AppComponent coopComponent) {
      this.appComponent = coopComponent;

      initialize(coopComponent);
    }

    /**
     * Each nested provider forwards get() to one AppComponent getter, with a null check and no
     * caching.
     */
    private static final class FensalixAdsManagerProvider implements Provider<EngagementRepository> {
      private final AppComponent appComponent;

      FensalixAdsManagerProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public EngagementRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getEngagementRepository());
      }
    }

    private static final class FensalixApiClientProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      FensalixApiClientProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }
  }
}
