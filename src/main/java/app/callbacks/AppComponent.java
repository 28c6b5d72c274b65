/*
 * Builds a ResultCallback that fills a ZaltaZoDialog's dependencies from an app.di.AppComponent
 * handed to the Builder. Three small adapters read a location provider, a store repository and a
 * location manager from that component. StoreObservableImplFactory combines them into a store
 * observable, which DoubleCheck caches once per component. ZaltaZoPresenterFactory turns that into
 * a presenter, also cached. handle() then writes the presenter into the dialog. setModule must be
 * called before build(), and the provider graph is fully wired in the constructor, before any
 * handle() call.
 */
package app.callbacks;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.cart4.LocationManager2;
import app.cart4.StoreRepository3;

import app.zaltazo.ZaltaZoDialog;
import app.zaltazo.ModelMembersInjector;

import app.core.LocationProvider;

import app.store.ZaltaZoPresenter;
import app.store.ZaltaZoPresenterFactory;
import app.store.StoreListContract;
import app.store.StoreObservable;
import app.store.StoreObservableImpl;
import app.store.StoreObservableImplFactory;

/**
 * Entry point for wiring a ZaltaZoDialog from an app.di.AppComponent.
 */
public final class AppComponent {
  /**
   * Each call returns a fresh, empty Builder, so components built from separate builders share no
   * cached instances.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  private static final class AppComponentImpl implements ResultCallback {
    private final AppComponentImpl appComponent = this;

    /**
     * Uncached factory for the store observable; serviceProvider wraps it so one instance is
     * reused.
     */
    private Provider<StoreObservableImpl> repositoryProvider;

    private Provider<StoreObservable> serviceProvider;

    private Provider<ZaltaZoPresenter> adapterProvider;

    /**
     * Cached presenter; this is the only provider injectView reads, so every dialog handled by one
     * component gets the same presenter.
     */
    private Provider<StoreListContract> presenterProvider;

    private Provider<LocationProvider> dataSourceProvider;

    private Provider<StoreRepository3> clockProvider;

    private Provider<LocationManager2> networkProvider;

    private AppComponentImpl(app.di.AppComponent appModuleArg) {

      initialize(appModuleArg);

    }

    /**
     * The order is required: each factory captures the provider fields passed to it, so the
     * adapters must be assigned before StoreObservableImplFactory, and serviceProvider before
     * ZaltaZoPresenterFactory.
     */
    private void initialize(final app.di.AppComponent appModuleArg) {
      this.dataSourceProvider = new DataSourceProvider(appModuleArg);
      this.clockProvider = new ClockProvider(appModuleArg);
      this.networkProvider = new NetworkProvider(appModuleArg);
      this.repositoryProvider = StoreObservableImplFactory.create(dataSourceProvider, clockProvider, networkProvider);
      // The raw cast lets the StoreObservableImpl provider be stored as a
      // Provider<StoreObservable>. DoubleCheck creates the instance on the first get() and returns
      // that same instance afterwards.
      this.serviceProvider = DoubleCheck.provider((Provider) repositoryProvider);
      this.adapterProvider = ZaltaZoPresenterFactory.create(serviceProvider);
      // Caching here means the presenter, and through it the store observable, is built at most
      // once per component, on the first injection.
      this.presenterProvider = DoubleCheck.provider((Provider) adapterProvider);
    }

    /**
     * Sets the dialog's payment field through ModelMembersInjector and returns the same instance
     * it was given.
     */
    private ZaltaZoDialog injectView(ZaltaZoDialog instance) {
      ModelMembersInjector.injectPaymentField(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void handle(ZaltaZoDialog target) {
      injectView(target);
    }

    /**
     * Each get() asks the component again; nothing is cached at this level. A null result makes
     * checkNotNullFromComponent throw instead of passing null into the factory.
     */
    private static final class DataSourceProvider implements Provider<LocationProvider> {
      private final app.di.AppComponent appModuleArg;

      DataSourceProvider(app.di.AppComponent appModuleArg) {
        this.appModuleArg = appModuleArg;
      }

      @Override
      public LocationProvider get() {
        // The getter's result passes through Preconditions.checkNotNullFromComponent before use.
        return Preconditions.checkNotNullFromComponent(this.appModuleArg.getLocationProvider());
      }
    }

    /**
     * Reads getStoreRepository() on each get(), with the same null check as the other adapters.
     */
    private static final class ClockProvider implements Provider<StoreRepository3> {
      private final app.di.AppComponent appModuleArg;

      ClockProvider(app.di.AppComponent appModuleArg) {
        this.appModuleArg = appModuleArg;
      }

      @Override
      public StoreRepository3 get() {
        return Preconditions.checkNotNullFromComponent(this.appModuleArg.getStoreRepository());
      }
    }

    /**
     * Reads getLocationManager() on each get(), with the same null check.
     */
    private static final class NetworkProvider implements Provider<LocationManager2> {
      private final app.di.AppComponent appModuleArg;

      NetworkProvider(app.di.AppComponent appModuleArg) {
        this.appModuleArg = appModuleArg;
      }

      @Override
      public LocationManager2 get() {
        return Preconditions.checkNotNullFromComponent(this.appModuleArg.getLocationManager());
      }
    }
  }

  public static final class Builder {
    private app.di.AppComponent module;

    private Builder() {
    }

    public Builder setModule(app.di.AppComponent module) {
      // Rejects null at once, so a missing module is reported here rather than at build time.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public ResultCallback build() {
      // Throws IllegalStateException if setModule was never called.
      Preconditions.checkBuilderRequirement(module, app.di.AppComponent.class);
      return new AppComponentImpl(module);
    }
  }
}
