/*
 * Wires the points-history screen's fragment to services held by a parent AppComponent. The
 * Builder must be given that parent before build. The component's constructor then links, in one
 * pass, lookups into the parent, the two use cases made from the repository, the view model made
 * from those, and a map-backed view-model factory. bindFragment gives a fragment an event logger
 * and the cached factory. The view model and the factory are each made at most once per component
 * instance, so every fragment bound through one component shares them.
 */
package se.ixvalor.coop.feature.pointshistoryandexpiration;

import androidx.lifecycle.ViewModel;

import app.core.CheckoutResult;
import app.core.FragmentMembersInjector;
import app.core.ViewModelMapFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import app.pointshistory.ExpirationFragmentBinder;
import app.pointshistory.PointsHistoryMembersInjector;
import app.pointshistory.PointsHistoryPresenterFactory;
import app.pointshistory.PointsHistoryViewModel;

import app.repository2.CartFactory;
import app.repository2.GetPointsUseCase;
import app.repository2.RalveVioHolder;
import app.repository2.WishlistFactory;

import app.screen.FirebaseTracker;

import se.ixvalor.coop.repositories.RalveVioRepository;

public final class PointsHistoryAndExpirationComponentFactory {
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    /**
     * Throws IllegalStateException if setAppComponent was never called. Each call returns a new
     * component with its own cached view model, so separate builds share nothing.
     */
    public ExpirationFragmentBinder build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new PointsHistoryAndExpirationComponentImpl(appComponent);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null argument fails here with NullPointerException, so build never sees a null parent
      // after a successful set.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private Builder() {
    }
  }

  private static final class PointsHistoryAndExpirationComponentImpl implements ExpirationFragmentBinder {
    private final PointsHistoryAndExpirationComponentImpl self = this;

    private Provider<RalveVioRepository> repositoryProvider;

    private Provider<GetPointsUseCase> dataSourceProvider;

    private Provider<RalveVioHolder> useCaseProvider;

    private Provider<FirebaseTracker> scopeProvider;

    private Provider<PointsHistoryViewModel> interactorProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

    private Provider<CheckoutResult> viewModelFactoryProvider;

    private final AppComponent appComponent;

    private void initialize(AppComponent appComponentParam) {
      // The repository provider is stored inline so the next step can pass the same provider to
      // WishlistFactory. Swapping these two lines would hand it a still-null field.
      this.dataSourceProvider = CartFactory.create(repositoryProvider = new RepositoryProvider(appComponentParam));
      this.useCaseProvider = WishlistFactory.create(repositoryProvider);
      this.scopeProvider = new ScopeProvider(appComponentParam);
      // Only provider objects are passed here. The repository and tracker are fetched from the
      // parent only when one of these providers is asked for its value.
      this.interactorProvider = PointsHistoryPresenterFactory.create(dataSourceProvider, useCaseProvider, scopeProvider);
      // DoubleCheck keeps the first result, so one view model exists per component. The raw cast
      // is needed because Provider<PointsHistoryViewModel> is not assignable to
      // Provider<ViewModel>.
      this.viewModelProvider = DoubleCheck.provider((Provider) interactorProvider);
      // The 1 is the expected entry count and matches the single put. Registering a second view
      // model means adding a put and raising that count.
      this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(PointsHistoryViewModel.class, (Provider) viewModelProvider)
          .build();
      // Also cached, so every bound fragment receives the same factory object, which looks up view
      // models by class in the one-entry map.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelProvidersMap));
    }

    private PointsHistoryAndExpirationFragment injectFragment(PointsHistoryAndExpirationFragment instance) {
      // The tracker is fetched from the parent on each injection, not through scopeProvider.
      // checkNotNullFromComponent throws NullPointerException if the parent returns null.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      PointsHistoryMembersInjector.injectPresenter(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void bindFragment(PointsHistoryAndExpirationFragment fragment) {
      injectFragment(fragment);
    }

    private PointsHistoryAndExpirationComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    private static final class RepositoryProvider implements Provider<RalveVioRepository> {
      private final AppComponent appComponent;

      RepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RalveVioRepository get() {
        // Each get asks the parent again; nothing is cached at this level, and a null from the
        // parent throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getRalveVioRepository());
      }
    }

    private static final class ScopeProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      ScopeProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }
  }
}
