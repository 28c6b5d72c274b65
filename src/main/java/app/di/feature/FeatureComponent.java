package app.di.feature;

import app.account.PresenterFactory;
import app.account.StoreSelectionModel;
import app.account.StoreSelectionModelImpl;
import app.account.StoreSelectionPresenter;
import app.account.StoreSelectionPresenterImpl;
import app.account.ViewFactory;
import app.cart4.LocationManager2;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;

import cj.h_2;

import zipcode.ZipcodeFragment;
import zipcode.ZipcodeFragment_MembersInjector;

public final class FeatureComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = h_2.b(appComponent);
      return this;
    }

    /**
     * Fails in the h_2.a check if no app component was set.
     */
    public MessageListener build() {
      h_2.a(appComponent, AppComponent.class);
      return new FeatureComponentImpl(appComponent);
    }
  }

  private static final class FeatureComponentImpl implements MessageListener {
    private final FeatureComponentImpl self = this;

    private tl.a_2<LocationManager2> locationManagerProvider;

    private tl.a_2<StoreRepository3> storeRepositoryProvider;

    private tl.a_2<StoreConfigRepository> storeConfigProvider;

    private tl.a_2<StoreSelectionModelImpl> repositoryProvider;

    private tl.a_2<StoreSelectionModel> useCaseProvider;

    private tl.a_2<StoreSelectionPresenterImpl> presenterProvider;

    private tl.a_2<StoreSelectionPresenter> viewProvider;

    private final AppComponent appComponent;

    private FeatureComponentImpl(AppComponent appComponent) {
      this.appComponent = appComponent;

      initialize(appComponent);
    }

    /**
     * Providers are created in dependency order: the three app-component lookups first, then
     * model, presenter and view built on them.
     */
    private void initialize(final AppComponent appComponent) {
      this.locationManagerProvider = new LocationManagerProvider(appComponent);
      this.storeRepositoryProvider = new StoreRepositoryProvider(appComponent);
      this.storeConfigProvider = new StoreConfigProvider(appComponent);
      this.repositoryProvider = PresenterFactory.create(locationManagerProvider, storeRepositoryProvider, storeConfigProvider);
      // The model and presenter providers are wrapped with cj.d_2.b before being used downstream.
      this.useCaseProvider = cj.d_2.b(repositoryProvider);
      this.presenterProvider = ViewFactory.create(useCaseProvider);
      this.viewProvider = cj.d_2.b(presenterProvider);
    }

    @Override
    public void accept(ZipcodeFragment fragment) {
      injectView(fragment);
    }

    private ZipcodeFragment injectView(ZipcodeFragment instance) {
      // The event logger is injected before the presenter; it is fetched from the app component on
      // every call and must not be null.
      FragmentMembersInjector.injectEventLogger(instance, h_2.d(appComponent.getNotificationManager()));
      ZipcodeFragment_MembersInjector.injectPresenter(instance, viewProvider.get());
      return instance;
    }

    private static final class LocationManagerProvider implements tl.a_2<LocationManager2> {
      private final AppComponent appComponent;

      LocationManagerProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LocationManager2 get() {
        return h_2.d(appComponent.getFavoritesStore());
      }
    }

    private static final class StoreRepositoryProvider implements tl.a_2<StoreRepository3> {
      private final AppComponent appComponent;

      StoreRepositoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreRepository3 get() {
        // The repository comes from getCrashReporter on the app component, not a store-named
        // getter.
        return h_2.d(appComponent.getCrashReporter());
      }
    }

    private static final class StoreConfigProvider implements tl.a_2<StoreConfigRepository> {
      private final AppComponent appComponent;

      StoreConfigProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public StoreConfigRepository get() {
        // The store config comes from getLoyaltyRepository on the app component.
        return h_2.d(appComponent.getLoyaltyRepository());
      }
    }
  }
}
