/*
 * Wires the password-based account-deletion fragment to services held by a parent AppComponent.
 * withCoopComponent must be called before build. The component's constructor then creates three
 * lookups into the parent (login manager, tracker, user address service), builds
 * DeleteAccountViewModel from them, caches it, and places it in a one-entry map wrapped in a
 * cached view-model factory. inject gives a fragment an event logger and that factory, so
 * fragments injected by one component instance share one view model.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.password;

import androidx.lifecycle.ViewModel;

import app.cart4.LoginManager;
import app.cart4.UserAddressService;

import app.core.CheckoutResult;
import app.core.FragmentMembersInjector;
import app.core.ViewModelMapFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import passworddeletion.DeleteAccountWithPasswordMembersInjector;
import passworddeletion.DeleteAccountWithPasswordViewModelFactory;

import app.screen.FirebaseTracker;

public final class DeleteAccountWithPasswordComponentFactory {
  public static DeleteAccountComponent.Builder newBuilder() {
    return new Builder();
  }

  private static final class Builder implements DeleteAccountComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder withCoopComponent(AppComponent coopComponent) {
      // A null argument throws NullPointerException here, not at build time.
      this.appComponent = Preconditions.checkNotNull(coopComponent);
      return this;
    }

    @Override
    public DeleteAccountComponent build() {
      // Throws IllegalStateException if withCoopComponent was skipped; otherwise each call yields
      // a new, independent component.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DeleteAccountWithPasswordComponentImpl(appComponent);
    }
  }

  private static final class DeleteAccountWithPasswordComponentImpl implements DeleteAccountComponent {
    private final DeleteAccountWithPasswordComponentImpl self = this;

    private Provider<LoginManager> authenticatorProvider;

    private Provider<FirebaseTracker> scopeProvider;

    private Provider<UserAddressService> secureStorageProvider;

    private Provider<DeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

    private Provider<CheckoutResult> viewModelFactoryProvider;

    private final AppComponent appComponent;

    /**
     * The three lookups must be assigned before the view-model factory reads them, and the cached
     * provider before the map. Moving a line down would pass a null field.
     */
    private void initialize(AppComponent appComponentParam) {
      this.authenticatorProvider = new AuthenticatorProvider(appComponentParam);
      this.scopeProvider = new ScopeProvider(appComponentParam);
      this.secureStorageProvider = new SecureStorageProvider(appComponentParam);
      this.deleteAccountViewModelProvider = DeleteAccountWithPasswordViewModelFactory.create(authenticatorProvider, scopeProvider, secureStorageProvider);
      // The first view model produced is kept and returned from then on. The raw cast is needed
      // because the generic Provider types are not assignable.
      this.viewModelProvider = DoubleCheck.provider((Provider) deleteAccountViewModelProvider);
      // The size hint 1 matches the single put for DeleteAccountViewModel.class.
      this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(DeleteAccountViewModel.class, (Provider) viewModelProvider)
          .build();
      // Caching here means every fragment injected by this component gets the same factory
      // instance.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelProvidersMap));
    }

    private DeleteAccountWithPasswordFragment injectFragment(DeleteAccountWithPasswordFragment instance) {
      // The tracker is fetched straight from the parent on each injection. A null throws
      // NullPointerException before the factory is injected.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      DeleteAccountWithPasswordMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountWithPasswordFragment fragment) {
      injectFragment(fragment);
    }

    private DeleteAccountWithPasswordComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    private static final class SecureStorageProvider implements Provider<UserAddressService> {
      private final AppComponent appComponent;

      SecureStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAddressService get() {
        // The parent is asked on every get; no value is kept between calls.
        return Preconditions.checkNotNullFromComponent(appComponent.getUserAddressService());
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

    private static final class AuthenticatorProvider implements Provider<LoginManager> {
      private final AppComponent appComponent;

      AuthenticatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoginManager get() {
        // A null login manager from the parent throws NullPointerException when the view model is
        // first built.
        return Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      }
    }
  }
}
