/*
 * Wires the BankID account-deletion fragment to services held by a parent AppComponent. The
 * builder must receive the parent through setCoopComponent before build. The component's
 * constructor then creates four lookups into the parent: login manager, preferences, tracker and
 * user address service. It passes them to BankIdDeleteAccountViewModelFactory, caches the
 * resulting view model, and exposes it through a one-entry map wrapped in a cached view-model
 * factory. inject gives a fragment an event logger and that factory, so all fragments injected by
 * one component instance share a single view model.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid;

import androidx.lifecycle.ViewModel;

import bankiddeletion.BankIdDeleteAccountViewModelFactory;
import bankiddeletion.ConsumerInstructions;

import app.cart4.LoginManager;
import app.cart4.UserAddressService;

import app.di.context.AppPreferences;

import app.core.CheckoutResult;
import app.core.FragmentMembersInjector;
import app.core.ViewModelMapFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import java.util.Map;

import javax.inject.Provider;

import app.screen.FirebaseTracker;

public final class DeleteAccountWithBankIdComponentFactory {
  public static DeleteAccountWithBankIdComponent.Builder newBuilder() {
    return new Builder();
  }

  private static final class Builder implements DeleteAccountWithBankIdComponent.Builder {
    private AppComponent appComponent;

    @Override
    public Builder setCoopComponent(AppComponent appComponent) {
      // A null parent throws NullPointerException at once. Returning the builder lets build be
      // chained onto this call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeleteAccountWithBankIdComponent build() {
      // Fails with IllegalStateException if setCoopComponent was skipped.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      // Every build returns a separate component, each with its own cached view model and factory.
      return new DeleteAccountWithBankIdComponentImpl(appComponent);
    }
  }

  private static final class DeleteAccountWithBankIdComponentImpl implements DeleteAccountWithBankIdComponent {
    private final DeleteAccountWithBankIdComponentImpl self = this;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<AppPreferences> appPreferencesProvider;

    private Provider<FirebaseTracker> scopeProvider;

    private Provider<UserAddressService> secureStorageProvider;

    private Provider<BankIdDeleteAccountViewModel> deleteAccountViewModelProvider;

    private Provider<ViewModel> viewModelProvider;

    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProvidersMap;

    private Provider<CheckoutResult> viewModelFactoryProvider;

    /**
     * Kept for injectFragment, which reads the tracker directly from the parent instead of going
     * through scopeProvider.
     */
    private final AppComponent appComponent;

    /**
     * Order matters. The four lookups must exist before the view-model factory is created from
     * them, and the cached provider must exist before the map that holds it; reordering would pass
     * null fields.
     */
    private void initialize(AppComponent appComponentParam) {
      this.loginManagerProvider = new BankIdServiceProvider(appComponentParam);
      this.appPreferencesProvider = new AuthenticatorProvider(appComponentParam);
      this.scopeProvider = new ScopeProvider(appComponentParam);
      this.secureStorageProvider = new SecureStorageProvider(appComponentParam);
      this.deleteAccountViewModelProvider = BankIdDeleteAccountViewModelFactory.create(loginManagerProvider, appPreferencesProvider, scopeProvider, secureStorageProvider);
      // DoubleCheck stores the first view model it gets, so repeated requests return the same
      // instance. The raw cast bridges Provider<BankIdDeleteAccountViewModel> to
      // Provider<ViewModel>.
      this.viewModelProvider = DoubleCheck.provider((Provider) deleteAccountViewModelProvider);
      // The builder is sized for one entry, matching the single put keyed by
      // BankIdDeleteAccountViewModel.class.
      this.viewModelProvidersMap = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1)
          .put(BankIdDeleteAccountViewModel.class, (Provider) viewModelProvider)
          .build();
      // The factory is cached too, so the second and later injections reuse the object built on
      // the first get.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelProvidersMap));
    }

    private DeleteAccountWithBankIdFragment injectFragment(DeleteAccountWithBankIdFragment instance) {
      // The tracker is fetched on each injection. A null from the parent throws
      // NullPointerException before any field is injected.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // The first call here builds the map-backed factory; later calls return the same instance.
      ConsumerInstructions.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    @Override
    public void inject(DeleteAccountWithBankIdFragment fragment) {
      injectFragment(fragment);
    }

    private DeleteAccountWithBankIdComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);
    }

    private static final class BankIdServiceProvider implements Provider<LoginManager> {
      private final AppComponent appComponent;

      BankIdServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoginManager get() {
        // Each get calls the parent again, and checkNotNullFromComponent turns a null result into
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      }
    }

    private static final class AuthenticatorProvider implements Provider<AppPreferences> {
      private final AppComponent appComponent;

      AuthenticatorProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public AppPreferences get() {
        // The preferences come from the parent on each request, so this provider holds no state
        // beyond the parent reference.
        return Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences());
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

    private static final class SecureStorageProvider implements Provider<UserAddressService> {
      private final AppComponent appComponent;

      SecureStorageProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public UserAddressService get() {
        // The user address service is read from the parent every time; a null result throws
        // NullPointerException.
        return Preconditions.checkNotNullFromComponent(appComponent.getUserAddressService());
      }
    }
  }
}
