/*
 * Wires the dependencies that fill an ElveRiaActivity. The Builder needs one AppComponent, and
 * build() constructs ConnectComponentImpl. Its initialize method chains four AppComponent-backed
 * providers into a card model factory and then into a presenter factory. inject(activity) then
 * sets the activity's event logger and its ConnectCardPresenter. The model and presenter are
 * memoized per component, while location, account and tracker objects are read again from the
 * AppComponent whenever a factory asks for them.
 */
package app.elveria;

import app.cart4.AccountRepository;
import app.cart4.AccountRepository2;
import app.cart4.LocationManager2;
import app.connectcard.ConnectCardModel;
import app.connectcard.ConnectCardPresenter;
import app.connectcard.ConnectCardPresenterImpl;
import app.connectcard.ConnectCardPresenterImplFactory;
import app.connectcard.DefaultConnectCardModel;
import app.connectcard.DefaultConnectCardModelFactory;
import app.core.ActivityMembersInjector;
import app.di.AppComponent;
import app.injector.elveria.ElveRiaActivityInjector;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.elveria.ElveRiaActivity;

/**
 * Per-screen graph for ElveRiaActivity, built on top of an AppComponent that supplies the
 * shared dependencies.
 */
public final class ConnectComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent module;

    private Builder() {
    }

    public ElveRiaInjector build() {
      // Throws IllegalStateException if withModule was never called; withModule itself rejects
      // null with NullPointerException.
      Preconditions.checkBuilderRequirement(module, AppComponent.class);
      return new ConnectComponentImpl(module);
    }

    public Builder withModule(AppComponent module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class ConnectComponentImpl implements ElveRiaInjector {
    private final AppComponent component;

    private final ConnectComponentImpl self = this;

    private Provider<LocationManager2> locationManager2Provider;

    private Provider<AccountRepository2> accountRepository2Provider;

    private Provider<AccountRepository> accountRepositoryProvider;

    private Provider<DefaultConnectCardModel> presenterProvider;

    private Provider<ConnectCardModel> interactorProvider;

    private Provider<FirebaseTracker> viewProvider;

    private Provider<ConnectCardPresenterImpl> routerProvider;

    private Provider<ConnectCardPresenter> fragmentProvider;

    private ConnectComponentImpl(AppComponent component) {
      this.component = component;
      // initialize runs last in the constructor, so every provider is assigned before the object
      // is returned and inject can be called.
      initialize(component);
    }

    private void initialize(final AppComponent component) {
      this.locationManager2Provider = new NavigationProvider(component);
      this.accountRepository2Provider = new SessionProvider(component);
      this.accountRepositoryProvider = new ConfigProvider(component);
      // The three providers above must be assigned first; the factory receives the current field
      // values, so reordering these lines would pass nulls.
      this.presenterProvider = DefaultConnectCardModelFactory.of(locationManager2Provider, accountRepository2Provider, accountRepositoryProvider);
      // Scoped bindings are wrapped so they are created once per component.
      this.interactorProvider = DoubleCheck.provider((Provider) presenterProvider);
      this.viewProvider = new ViewModelProvider(component);
      this.routerProvider = ConnectCardPresenterImplFactory.of(interactorProvider, viewProvider);
      // Memoizing the presenter means every activity injected through this component shares one
      // ConnectCardPresenterImpl, built once with the single memoized card model.
      this.fragmentProvider = DoubleCheck.provider((Provider) routerProvider);
    }

    private ElveRiaActivity injectActivity(ElveRiaActivity instance) {
      // The event logger is read from the AppComponent directly on each injection, while the
      // presenter's tracker came through viewProvider. Both paths throw NullPointerException if
      // getFirebaseTracker returns null.
      ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseTracker()));
      ElveRiaActivityInjector.injectActivity(instance, fragmentProvider.get());
      return instance;
    }

    @Override
    public void inject(ElveRiaActivity activity) {
      injectActivity(activity);
    }

    private static final class NavigationProvider implements Provider<LocationManager2> {
      private final AppComponent component;

      NavigationProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public LocationManager2 get() {
        // Each get() delegates to the AppComponent and caches nothing, so whatever scoping
        // getLocationManager has is kept.
        return Preconditions.checkNotNullFromComponent(component.getLocationManager());
      }
    }

    private static final class SessionProvider implements Provider<AccountRepository2> {
      private final AppComponent component;

      SessionProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AccountRepository2 get() {
        // Binds the AppComponent's getAuthRepository result to the AccountRepository2 type that
        // the card model factory expects.
        return Preconditions.checkNotNullFromComponent(component.getAuthRepository());
      }
    }

    private static final class ConfigProvider implements Provider<AccountRepository> {
      private final AppComponent component;

      ConfigProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public AccountRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getAccountRepository());
      }
    }

    private static final class ViewModelProvider implements Provider<FirebaseTracker> {
      private final AppComponent component;

      ViewModelProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(component.getFirebaseTracker());
      }
    }
  }
}
