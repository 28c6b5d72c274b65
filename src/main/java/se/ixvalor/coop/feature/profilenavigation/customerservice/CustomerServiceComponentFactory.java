/*
 * Wires the customer-service fragment to services held by a parent AppComponent. withCoopComponent
 * must be called before build. The component's constructor then creates five lookups into the
 * parent: preferences, login manager, order manager, remote config and tracker. It builds
 * CustomerServiceViewModel from them, caches it, and places it in a one-entry map wrapped in a
 * cached view-model factory. inject gives a fragment three values: an event logger, that factory,
 * and a contact helper read from the parent's preferences. Fragments injected through one
 * component instance share a single view model.
 */
package se.ixvalor.coop.feature.profilenavigation.customerservice;

import androidx.lifecycle.ViewModel;

import app.cart4.LoginManager;
import app.cart4.OrderManager;
import app.cart4.RemoteConfigRepository2;

import app.di.context.AppPreferences;

import app.core.CheckoutResult;
import app.core.FragmentMembersInjector;
import app.core.ViewModelMapFactory;

import customerservice.CustomerServiceMembersInjector;
import customerservice.CustomerServiceViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import app.screen.FirebaseTracker;

public final class CustomerServiceComponentFactory {
  public static CustomerServiceComponent.Builder newBuilder() {
    return new Builder();
  }

  private static final class Builder implements CustomerServiceComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder withCoopComponent(AppComponent appComponent) {
      // A null parent throws NullPointerException immediately, and the builder is returned for
      // chaining.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CustomerServiceComponent build() {
      // Throws IllegalStateException when withCoopComponent was not called first.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Each build creates a separate component, so view models are not shared across builds.
      return new CustomerServiceComponentImpl(appComponent);
    }
  }

  private static final class CustomerServiceComponentImpl implements CustomerServiceComponent {
    private final CustomerServiceComponentImpl self = this;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<OrderManager> orderManagerProvider;

    private Provider<RemoteConfigRepository2> remoteConfigProvider;

    private Provider<FirebaseTracker> scopeProvider;

    private Provider<CustomerServiceViewModel> customerServiceViewModelProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

    private Provider<CheckoutResult> viewModelFactoryProvider;

    /**
     * Used only by injectFragment, which fetches the tracker and preferences straight from the
     * parent rather than through the providers below.
     */
    private final AppComponent appComponent;

    /**
     * The five lookups must be assigned before the view-model factory reads them, and the cached
     * provider before the map. Reordering would pass null fields.
     */
    private void initialize(AppComponent appComponentParam) {
      this.appPreferencesProvider = new AuthenticatorProvider(appComponentParam);
      this.loginManagerProvider = new SettingsProvider(appComponentParam);
      this.orderManagerProvider = new ContactInfoProvider(appComponentParam);
      this.remoteConfigProvider = new ChatProvider(appComponentParam);
      this.scopeProvider = new ScopeProvider(appComponentParam);
      // The argument order is preferences, login manager, order manager, remote config, tracker.
      // Each argument is a distinct type, so a wrong order would not compile.
      this.customerServiceViewModelProvider = CustomerServiceViewModelFactory.create(appPreferencesProvider, loginManagerProvider, orderManagerProvider, remoteConfigProvider, scopeProvider);
      // DoubleCheck keeps the first view model, so every request through this component returns
      // the same instance.
      this.viewModelProvider = DoubleCheck.provider((Provider) customerServiceViewModelProvider);
      // Here the raw cast is applied to the whole map provider instead of to the entry, which lets
      // a Provider<ViewModel> be put directly.
      this.viewModelProvidersMap = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(CustomerServiceViewModel.class, viewModelProvider)
          .build();
      // The factory is cached too, so every injected fragment gets the same instance.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelProvidersMap));
    }

    private CustomerServiceFragment injectFragment(CustomerServiceFragment instance) {
      // The tracker is read from the parent on each injection. A null throws NullPointerException
      // before the other fields are set.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      CustomerServiceMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // The contact helper is the parent's AppPreferences, fetched on each injection and not
      // cached here. A null result throws NullPointerException.
      CustomerServiceMembersInjector.injectContactHelper(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()));
      return instance;
    }

    @Override
    public void inject(CustomerServiceFragment fragment) {
      injectFragment(fragment);
    }

    private CustomerServiceComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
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

    private static final class ContactInfoProvider implements Provider<OrderManager> {
      private final AppComponent appComponent;

      ContactInfoProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public OrderManager get() {
        // Asks the parent on every get, so changes in what the parent returns are seen on the next
        // request.
        return Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
      }
    }

    private static final class AuthenticatorProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      AuthenticatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // Returns the parent's AppPreferences; a null result throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
      }
    }

    private static final class ChatProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      ChatProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        // Reads the parent's remote config repository each time; null throws NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }

    private static final class SettingsProvider implements Provider<LoginManager> {
      private final AppComponent appComponent;

      SettingsProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoginManager get() {
        // Returns the parent's LoginManager; the view model is the only consumer of this provider.
        return Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      }
    }
  }
}
