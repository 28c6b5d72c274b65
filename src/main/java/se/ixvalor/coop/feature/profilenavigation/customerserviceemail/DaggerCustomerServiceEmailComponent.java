/*
 * Builds the object graph for the customer service email fragment on top of a parent AppComponent,
 * using Dagger. A caller gets a builder, hands it the AppComponent, calls build, and then passes
 * each CustomerServiceEmailFragment to inject. The constructor runs initialize, which chains
 * providers in this order: getters on the AppComponent, the view model factory, a cached view
 * model, a one-entry map from class to provider, and a cached object built from that map. The
 * fragment receives that cached object as its view model factory, and it receives the tracker and
 * preferences directly from the AppComponent.
 */
package se.ixvalor.coop.feature.profilenavigation.customerserviceemail;

import androidx.lifecycle.ViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.screen.FirebaseTracker;

import customerservice.CustomerServiceEmailViewModelFactory;
import customerservice.FragmentInjector;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import app.cart4.RemoteConfigRepository2;
import app.cart4.AccountRepository2;

import app.core.FragmentMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;

public final class DaggerCustomerServiceEmailComponent {
  /**
   * Each call returns a new builder. Every component built from it keeps its own caches, so two
   * built components never share a view model.
   */
  public static CustomerServiceEmailComponent.ComponentBuilder builder() {
    return new CustomerServiceEmailBuilder();
  }

  private static final class CustomerServiceEmailBuilder implements CustomerServiceEmailComponent.ComponentBuilder {
    private AppComponent dependencies;

    @Override
    public CustomerServiceEmailBuilder coopComponent(
        AppComponent coopComponent) {
      // A null argument throws NullPointerException here, not later. Calling this again replaces
      // the earlier AppComponent.
      this.dependencies = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public CustomerServiceEmailComponent build() {
      // Throws IllegalStateException if coopComponent was never called.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new CustomerServiceEmailComponentImpl(dependencies);
    }
  }

  private static final class CustomerServiceEmailComponentImpl implements CustomerServiceEmailComponent {
    private final CustomerServiceEmailComponentImpl customerServiceEmailComponentImpl = this;

    private Provider<RemoteConfigRepository2> apiClientProvider;

    private Provider<AccountRepository2> imageLoaderProvider;

    private Provider<FirebaseTracker> notificationManagerProvider;

    private Provider<CustomerServiceEmailViewModel> presenterProvider;

    /**
     * The first get() creates the view model, and later calls on this component return that same
     * instance.
     */
    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelFactoriesProvider;

    /**
     * This is cached, so every fragment injected by one component instance gets the same object.
     */
    private Provider<CheckoutResult> injectorProvider;

    private final AppComponent appComponent;

    /**
     * Order matters here: each provider must be assigned before the factory call that takes it, or
     * that factory would capture null.
     */
    private void initialize(AppComponent coopComponent) {
      this.apiClientProvider = new CustomerServiceEmailApiClientProvider(coopComponent);
      this.imageLoaderProvider = new CustomerServiceEmailImageLoaderProvider(coopComponent);
      this.notificationManagerProvider = new CustomerServiceEmailNotificationManagerProvider(coopComponent);
      this.presenterProvider = CustomerServiceEmailViewModelFactory.create(apiClientProvider, imageLoaderProvider, notificationManagerProvider);
      // The raw cast lets a Provider of the concrete view model stand where Provider<ViewModel> is
      // expected, because Java generics don't convert between the two.
      this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
      // builder(1) sizes the map for its only entry. Looking up
      // CustomerServiceEmailViewModel.class yields the cached provider, and so yields the one
      // shared view model.
      this.viewModelFactoriesProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(CustomerServiceEmailViewModel.class, viewModelProvider).build();
      this.injectorProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelFactoriesProvider));
    }

    private CustomerServiceEmailFragment injectCustomerServiceEmailFragment(
        CustomerServiceEmailFragment instance) {
      // The tracker is fetched anew from the AppComponent on each injection. If the getter returns
      // null, a NullPointerException is thrown instead of null being injected.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The first injection creates the cached object, and later injections reuse it.
      FragmentInjector.injectViewModelFactory(instance, injectorProvider.get());
      FragmentInjector.injectMenuRepository(instance, Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()));
      return instance;
    }

    @Override
    public void inject(CustomerServiceEmailFragment fragment) {
      injectCustomerServiceEmailFragment(fragment);
    }

    private CustomerServiceEmailComponentImpl(AppComponent coopComponent) {
      this.appComponent = coopComponent;

      initialize(coopComponent);
    }

    /**
     * Adapts a single AppComponent getter to a Provider without caching. Each get() calls the
     * getter again.
     */
    private static final class CustomerServiceEmailApiClientProvider implements Provider<RemoteConfigRepository2> {
      private final AppComponent appComponent;

      CustomerServiceEmailApiClientProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public RemoteConfigRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
      }
    }

    private static final class CustomerServiceEmailImageLoaderProvider implements Provider<AccountRepository2> {
      private final AppComponent appComponent;

      CustomerServiceEmailImageLoaderProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public AccountRepository2 get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
      }
    }

    private static final class CustomerServiceEmailNotificationManagerProvider implements Provider<FirebaseTracker> {
      private final AppComponent appComponent;

      CustomerServiceEmailNotificationManagerProvider(AppComponent coopComponent) {
        this.appComponent = coopComponent;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
      }
    }
  }
}
