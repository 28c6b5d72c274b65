/*
 * Wires a fragment's event logger and view model factory. build() needs only the app component.
 * The factory is backed by a one-entry map keyed by ReceiptHistoryViewModel.class, and that
 * entry's provider is memoized. One injector therefore yields at most one such view model and one
 * shared factory object.
 */
package app.ralvavel;

import androidx.lifecycle.ViewModel;

import app.cart4.AccountRepository2;
import app.core.FragmentMembersInjector;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;
import app.di.AppComponent;
import app.di.context.AppPreferences;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import receipts.ReceiptHistoryFragmentInjector;
import receipts.ReceiptHistoryViewModel;
import receipts.ReceiptHistoryViewModelFactory;

import se.ixvalor.coop.feature.profilenavigation.myconsumptionwebview.RalvaVelWebViewFragment;

public final class RalvaVelComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent sharedModule;

        /**
         * Only the app component is required; if it is missing, build() throws
         * IllegalStateException.
         */
        public RalvaVelInjector build() {
            Preconditions.checkBuilderRequirement(sharedModule, AppComponent.class);
            return new ComponentImpl(sharedModule);
        }

        public Builder setSharedModule(AppComponent sharedModule) {
            this.sharedModule = Preconditions.checkNotNull(sharedModule);
            return this;
        }

        private Builder() {
        }
    }

    private static final class ComponentImpl implements RalvaVelInjector {
        private Provider<AppPreferences> appPreferencesProvider;
        private Provider<AccountRepository2> accountRepositoryProvider;
        private Provider<ReceiptHistoryViewModel> receiptHistoryViewModelProvider;
        private Provider<ViewModel> viewModelProvider;
        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMapProvider;
        private Provider<CheckoutResult> viewModelFactoryProvider;
        private final ComponentImpl self = this;
        private final AppComponent sharedModule;

        /**
         * Order matters: the two app-service providers feed the view model factory, which must
         * exist before the map is built around it. The map in turn must exist before the factory
         * wrapper is built over it.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(AppComponent sharedModule) {
            appPreferencesProvider = new AppPreferencesProvider(sharedModule);
            accountRepositoryProvider = new AccountRepositoryProvider(sharedModule);
            // Memoized wrapper. The first request creates the view model from preferences and the
            // account repository; later requests return that same instance.
            viewModelProvider = DoubleCheck.provider((Provider) (receiptHistoryViewModelProvider = ReceiptHistoryViewModelFactory.create(appPreferencesProvider, accountRepositoryProvider)));
            // The map is sized for one entry and holds a provider only for
            // ReceiptHistoryViewModel.class, none for any other view model class. The factory
            // built on it is memoized too.
            viewModelFactoryProvider = DoubleCheck.provider(ViewModelMapFactory.create(viewModelMapProvider = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(ReceiptHistoryViewModel.class, viewModelProvider).build()));
        }

        private RalvaVelWebViewFragment injectFragment(RalvaVelWebViewFragment fragment) {
            FragmentMembersInjector.injectEventLogger(fragment, Preconditions.checkNotNullFromComponent(sharedModule.getFirebaseTracker()));
            // Hands over the same memoized factory object on every inject.
            ReceiptHistoryFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
            return fragment;
        }

        @Override
        public void inject(RalvaVelWebViewFragment fragment) {
            injectFragment(fragment);
        }

        private ComponentImpl(AppComponent sharedModule) {
            this.sharedModule = sharedModule;
            initialize(sharedModule);
        }

        private static final class AppPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent sharedModule;

            AppPreferencesProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getAppPreferences());
            }
        }

        private static final class AccountRepositoryProvider implements Provider<AccountRepository2> {
            private final AppComponent sharedModule;

            AccountRepositoryProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public AccountRepository2 get() {
                // Returns the app component's auth repository as an AccountRepository2; a null
                // result throws NullPointerException.
                return Preconditions.checkNotNullFromComponent(sharedModule.getAuthRepository());
            }
        }
    }

}
