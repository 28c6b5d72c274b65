/*
 * Builds the dependency graph that injects a view model factory into
 * ReserveDeliveryTimeDialogFragment. A caller gets a Builder from newBuilder, must set the
 * AppComponent, and then calls build, which constructs HubComponentImpl and wires all providers
 * once in initialize. CheckoutManager and CartInteractor are fetched from the AppComponent on
 * demand and combined into a CheckoutViewModel by HistoricalPriceData. That view model provider is
 * registered in a one-entry map keyed by CheckoutViewModel.class, and the map is wrapped into a
 * memoized CheckoutResult factory. Each onResult call writes that same factory into the fragment
 * it is given.
 */
package app.di.hub;

import androidx.lifecycle.ViewModel;
import app.cart4.CartInteractor;
import app.cart4.CheckoutManager;
import app.checkout4.CheckoutViewModel;
import app.checkout4.ConsumerInstructions;
import app.checkout4.HistoricalPriceData;
import app.checkout4.ReserveDeliveryTimeDialogFragment;
import app.core.CheckoutResult;
import app.core.ViewModelMapFactory;
import app.di.AppComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Map;

public final class HubComponent {
    public static HubComponent.Builder newBuilder() {
        return new HubComponent.Builder();
    }

    /**
     * Callers see this only as a ResultListener; the graph is fixed at construction and reused for
     * every onResult call.
     */
    private static final class HubComponentImpl implements ResultListener {
        private final HubComponent.HubComponentImpl self = this;

        private Provider<CheckoutManager> applicationProvider;

        private Provider<CartInteractor> configProvider;

        private Provider<CheckoutViewModel> interceptorProvider;

        private Provider<ViewModel> viewModelProvider;

        private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelMap;

        private Provider<CheckoutResult> viewModelFactory;

        private HubComponentImpl(final AppComponent appComponent) {
            this.initialize(appComponent);
        }

        /**
         * Order matters: each provider is built from fields assigned above it, so moving a line
         * earlier would hand null to create or to the map builder.
         */
        private void initialize(final AppComponent appComponent) {
            this.applicationProvider = new HubComponent.HubComponentImpl.ApplicationContextProvider(appComponent);
            this.configProvider = new HubComponent.HubComponentImpl.ConfigProvider(appComponent);
            this.interceptorProvider = HistoricalPriceData.create(this.applicationProvider, this.configProvider);
            // Unscoped, so every lookup through this component creates a new CheckoutViewModel
            // instance.
            this.viewModelProvider = (Provider) this.interceptorProvider;
            // Only CheckoutViewModel.class gets an entry, so any other view model class needs its
            // own put call here; the raw cast lets the Provider<CheckoutViewModel> fill the map's
            // Provider<ViewModel> value slot.
            this.viewModelMap = (Provider) MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(CheckoutViewModel.class, this.viewModelProvider).build();
            // DoubleCheck keeps the first CheckoutResult built from the map, and later get() calls
            // return that same object, including calls from other threads.
            this.viewModelFactory = DoubleCheck.provider(ViewModelMapFactory.create(this.viewModelMap));
        }

        private ReserveDeliveryTimeDialogFragment injectMembers(final ReserveDeliveryTimeDialogFragment instance) {
            // Going through the memoized provider means every injected fragment shares one factory
            // instance for the life of this component.
            ConsumerInstructions.injectViewModelFactory(instance, this.viewModelFactory.get());
            return instance;
        }

        @Override
        public void onResult(final ReserveDeliveryTimeDialogFragment instance) {
            this.injectMembers(instance);
        }

        /**
         * Adapts the AppComponent getter to a Provider, so CheckoutManager is requested lazily
         * whenever the view model provider runs rather than once at build time.
         */
        private static final class ApplicationContextProvider implements Provider<CheckoutManager> {
            private final AppComponent appComponent;

            ApplicationContextProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CheckoutManager get() {
                // Preconditions.checkNotNullFromComponent stops a null from the app component before it reaches the view
                // model.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCheckoutManager());
            }
        }

        private static final class ConfigProvider implements Provider<CartInteractor> {
            private final AppComponent appComponent;

            ConfigProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartInteractor get() {
                // Uses the same null guard as CheckoutManager, so a null CartInteractor from the
                // app component fails here with a NullPointerException.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCartInteractor());
            }
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public HubComponent.Builder setAppComponent(final AppComponent appComponent) {
            // Rejects null at once, so a missing component fails at the setter call instead of
            // later inside a provider.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ResultListener build() {
            // Throws IllegalStateException if setAppComponent was never called.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new HubComponent.HubComponentImpl(this.appComponent);
        }
    }
}
