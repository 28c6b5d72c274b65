/*
 * Builds the object graph that fills a BrandFragment. The Builder collects a BrandName and an
 * AppComponent, and build() returns a BrandComponentImpl typed as BrandNavigator. Its constructor
 * wires a chain of providers once, in dependency order, and openBrand later pulls from them to set
 * a fragment's fields. The repository and tracker are fetched from the AppComponent on every
 * request. The model, the title and the presenter are memoized, so every fragment injected through
 * one component gets the same presenter instance.
 */
package app.brand;

import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.injector.brand.BrandFragmentInjector;
import app.ralvevio.RalveVioModel;
import app.ralvevio.RalveVioModelImpl;
import app.ralvevio.RalveVioModelImplFactory;
import app.ralvevio.RalveVioPresenter;
import app.ralvevio.RalveVioPresenterContract;
import app.ralvevio.RalveVioPresenterFactory;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.profilenavigation.brand.BrandFragment;
import se.ixvalor.coop.repositories.RalveVioRepository;

public final class BrandComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BrandName module;

    private AppComponent appModule;

    private Builder() {
    }

    public Builder withModule(BrandName module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public BrandNavigator build() {
      // Both inputs are mandatory: checkBuilderRequirement throws IllegalStateException if either
      // setter was never called, so a half-built component cannot be returned.
      Preconditions.checkBuilderRequirement(module, BrandName.class);
      Preconditions.checkBuilderRequirement(appModule, AppComponent.class);
      return new BrandComponentImpl(module, appModule);
    }

    public Builder withAppModule(AppComponent appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  private static final class BrandComponentImpl implements BrandNavigator {
    private final AppComponent appComponent;

    private final BrandComponentImpl self = this;

    private Provider<RalveVioRepository> repositoryProvider;

    private Provider<RalveVioModelImpl> brandProvider;

    private Provider<RalveVioModel> presenterProvider;

    private Provider<FirebaseTracker> dataProvider;

    private Provider<String> titleProvider;

    private Provider<RalveVioPresenter> fragmentFactory;

    private Provider<RalveVioPresenterContract> viewModelProvider;

    private BrandComponentImpl(BrandName module, AppComponent appComponent) {
      this.appComponent = appComponent;
      initialize(module, appComponent);
    }

    private void initialize(final BrandName module, final AppComponent appComponent) {
      this.repositoryProvider = new RepositoryProvider(appComponent);
      this.brandProvider = RalveVioModelImplFactory.of(repositoryProvider);
      // Scoped bindings are wrapped so they are created once per component.
      this.presenterProvider = DoubleCheck.provider((Provider) brandProvider);
      this.dataProvider = new DataProvider(appComponent);
      // Memoized, so getBrandName is called at most once per component, on first request, and a
      // null name throws NullPointerException at that moment.
      this.titleProvider = DoubleCheck.provider(TitleFactory.of(module));
      // Must run after presenterProvider, dataProvider and titleProvider are assigned, since the
      // factory receives the current field values; moving it earlier would pass nulls and fail
      // only when the presenter is first requested.
      this.fragmentFactory = RalveVioPresenterFactory.of(presenterProvider, dataProvider, titleProvider);
      this.viewModelProvider = DoubleCheck.provider((Provider) fragmentFactory);
    }

    private BrandFragment injectFragment(BrandFragment instance) {
      // The logger is fetched straight from the AppComponent rather than through dataProvider; a
      // null from getFirebaseTracker throws NullPointerException before the presenter is looked
      // up.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      BrandFragmentInjector.injectFragment(instance, viewModelProvider.get());
      return instance;
    }

    @Override
    public void openBrand(BrandFragment fragment) {
      // Does nothing besides member injection; every fragment passed here receives the same
      // memoized presenter from viewModelProvider.
      injectFragment(fragment);
    }

    private static final class DataProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      DataProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }

    private static final class RepositoryProvider implements Provider<RalveVioRepository> {
      private final AppComponent appComponent;

      RepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RalveVioRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRalveVioRepository());
      }
    }
  }
}
