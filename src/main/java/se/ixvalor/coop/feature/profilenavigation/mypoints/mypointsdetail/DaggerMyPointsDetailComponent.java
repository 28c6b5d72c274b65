package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import points.PointsModel;
import mypoints.MyPointsDetailInteractor;
import mypoints.MyPointsDetailInteractorFactory;
import mypoints.MyPointsDetailViewModelFactory;
import mypoints.MyPointsDetailFragmentInjector;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import se.ixvalor.coop.repositories.RalveVioRepository;

import app.cart4.RemoteConfigRepository2;
import app.cart4.LoginManager;

import app.core.FragmentMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;

public final class DaggerMyPointsDetailComponent {
  /**
   * Each call starts a new builder, and each built component has its own cached interactor and
   * view model.
   */
  public static MyPointsDetailComponent.Builder builder() {
    return new MyPointsDetailBuilder();
  }

  private static final class MyPointsDetailBuilder implements MyPointsDetailComponent.Builder {
    private AppComponent dependencies;

    @Override
    public MyPointsDetailBuilder setAppComponent(AppComponent coopComponent) {
      // Null throws NullPointerException immediately. A repeated call keeps the last AppComponent
      // passed in.
      this.dependencies = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public MyPointsDetailComponent build() {
      // Throws if setAppComponent was never called before build.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new MyPointsDetailComponentImpl(dependencies);
    }
  }

  private static final class MyPointsDetailComponentImpl implements MyPointsDetailComponent {
    private final MyPointsDetailComponentImpl myPointsDetailComponentImpl = this;

    private Provider<LoginManager> shoppingListRepositoryProvider;

    private Provider<RalveVioRepository> repositoryProvider;

    private Provider<RemoteConfigRepository2> apiClientProvider;

    private Provider<MyPointsDetailInteractor> interactorProvider;

    private Provider<PointsModel> mapperProvider;

    private Provider<MyPointsDetailViewModel> presenterProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

    private Provider<CheckoutResult> injectorProvider;

    private final AppComponent appComponent;

    /**
     * Dependency order is required: the three getter providers come first, then the interactor,
     * then its cached form, then the view model, the map and the factory object. Each step
     * captures the previous provider by reference, so moving a line earlier would hand it null.
     */
    private void initialize(AppComponent coopComponent) {
      this.shoppingListRepositoryProvider = new MyPointsDetailShoppingListRepositoryProvider(coopComponent);
      this.repositoryProvider = new MyPointsDetailRepositoryProvider(coopComponent);
      this.apiClientProvider = new MyPointsDetailApiClientProvider(coopComponent);
      // The interactor draws on a login manager, a user-data repository and a remote config
      // repository, and each is re-fetched from the AppComponent whenever it is requested.
      this.interactorProvider = MyPointsDetailInteractorFactory.create(shoppingListRepositoryProvider, repositoryProvider, apiClientProvider);
      // The interactor, cached, is the view model's PointsModel.
      this.mapperProvider = DoubleCheck.provider((Provider) interactorProvider);
      // The view model factory takes only the cached interactor, so every view model from this
      // component uses the same interactor instance.
      this.presenterProvider = MyPointsDetailViewModelFactory.create(mapperProvider);
      // The view model is cached too. Repeated lookups through the map return the first instance,
      // and the interactor is created at most once per component.
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
      // There is one entry, keyed by MyPointsDetailViewModel.class. The raw cast widens the typed
      // provider to Provider<ViewModel> for the map.
      this.viewModelFactoriesProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(MyPointsDetailViewModel.class, (Provider) viewModelProvider).build();
      // The factory object is cached, so all fragments injected by this component share it.
      this.injectorProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelFactoriesProvider));
    }

    private MyPointsDetailFragment injectMyPointsDetailFragment(MyPointsDetailFragment instance) {
      // The tracker is read from the AppComponent on each injection. A null value throws
      // NullPointerException instead of being stored.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The first injection builds the cached factory object.
      MyPointsDetailFragmentInjector.injectViewModelFactory(instance, injectorProvider.get());
      return instance;
    }

    @Override
    public void inject(MyPointsDetailFragment fragment) {
      injectMyPointsDetailFragment(fragment);
    }

    private MyPointsDetailComponentImpl(AppComponent coopComponent) {
      this.appComponent = coopComponent;

      initialize(coopComponent);
    }

    private static final class MyPointsDetailShoppingListRepositoryProvider implements Provider<LoginManager> {
      private final AppComponent appComponent;

      MyPointsDetailShoppingListRepositoryProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public LoginManager get() {
        // Each get() asks the AppComponent again. A null return throws NullPointerException rather
        // than reaching the interactor.
        return Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      }
    }

    private static final class MyPointsDetailRepositoryProvider implements Provider<RalveVioRepository> {
      private final AppComponent appComponent;

      MyPointsDetailRepositoryProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public RalveVioRepository get() {
        // The RalveVioRepository comes from getUserRepository.
        return Preconditions.checkNotNullFromComponent(appComponent.getRalveVioRepository());
      }
    }

    private static final class MyPointsDetailApiClientProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      MyPointsDetailApiClientProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        // Has the same null check as the other nested providers and does no caching of its own.
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }
  }
}
