/*
 * Builds the dependency graph that gives an OrderHistoryOverviewFragment its event logger and
 * order history presenter. A Builder takes the required AppComponent and creates a component. The
 * component's initialize step wires small adapters into the order history model factory and then
 * into the presenter factory; each adapter reads one object from the AppComponent. The model and
 * presenter are each cached once per component instance, so every fragment injected through the
 * same component shares them. The AppComponent-backed adapters ask the AppComponent again on each
 * use. Callers pass fragments to inject once the component is built.
 */
package app.orderhistory;

import app.cart4.CartInteractor;
import app.cart4.OrderManager;
import app.cart4.ReclamationRepository;
import app.cart4.RemoteConfigRepository2;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.di.network.EnvironmentProvider;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import orderhistory.OrderHistoryModel;
import orderhistory.OrderHistoryModelFactory;
import orderhistory.OrderHistoryModelImpl;
import orderhistory.OrderHistoryPresenter;
import orderhistory.OrderHistoryPresenterFactory;
import orderhistory.OrderHistoryPresenterImpl;
import orderhistoryoverview.OrderHistoryPresenterInjector;
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryOverviewFragment;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerOrderHistoryComponent {
    // Starts a fresh builder; setAppComponent must be called before build.
    public static DaggerOrderHistoryComponent.Builder builder() {
        return new DaggerOrderHistoryComponent.Builder();
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {}

        /**
         * Rejects a null AppComponent at once with a NullPointerException; calling it twice keeps
         * the last value.
         */
        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Fails with an IllegalStateException if no AppComponent was set, then creates a new
         * component, so each build call yields its own separately cached model and presenter.
         */
        public OrderHistoryInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerOrderHistoryComponent.OrderHistoryComponentImpl(appComponent);
        }
    }

    // Holds the wired providers for one component instance; every field is set once in initialize,
    // called from the constructor, and only read afterwards during injection.
    private static final class OrderHistoryComponentImpl implements OrderHistoryInjector {
        private final DaggerOrderHistoryComponent.OrderHistoryComponentImpl self = this;
        private Provider<CartInteractor> cartInteractorProvider;
        private Provider<EnvironmentProvider> environmentStoreProvider;
        private Provider<OrderManager> orderManagerProvider;
        private Provider<ReclamationRepository> reclamationRepositoryProvider;
        private Provider<RemoteConfigRepository2> remoteConfigRepository2Provider;
        private Provider<OrderHistoryModelImpl> orderHistoryModelImplProvider;
        /**
         * Caching wrapper over the model factory: the first get() creates the
         * OrderHistoryModelImpl and later calls return that same object.
         */
        private Provider<OrderHistoryModel> orderHistoryModelProvider;
        private Provider<FirebaseTracker> coopFirebaseAnalyticsProvider;
        private Provider<OrderHistoryPresenterImpl> orderHistoryPresenterImplProvider;
        /**
         * Caching wrapper over the presenter factory, so the presenter and the model it was built
         * with live as long as this component.
         */
        private Provider<OrderHistoryPresenter> orderHistoryPresenterProvider;
        private final AppComponent appComponent;
        private OrderHistoryComponentImpl(AppComponent appComponentParam) {
            appComponent = appComponentParam;
            initialize(appComponentParam);
        }

        /**
         * Order matters: each factory stores the provider fields as they are when it is created,
         * so every input provider must be assigned above the factory that uses it, or the factory
         * would hold null. The model factory takes five adapters, and the presenter factory takes
         * the cached model provider plus the tracker adapter.
         */
        @SuppressWarnings("unchecked")
        private void initialize(AppComponent appComponentParam) {
            cartInteractorProvider = new CartInteractorProvider(appComponentParam);
            orderManagerProvider = new PricingProvider(appComponentParam);
            reclamationRepositoryProvider = new ReclamationRepositoryProvider(appComponentParam);
            environmentStoreProvider = new DaggerOrderHistoryComponent.OrderHistoryComponentImpl.EnvironmentStoreProvider(appComponentParam);
            remoteConfigRepository2Provider = new DaggerOrderHistoryComponent.OrderHistoryComponentImpl.RemoteConfigRepository2Provider(appComponentParam);
            orderHistoryModelImplProvider = OrderHistoryModelFactory.create(cartInteractorProvider, orderManagerProvider, reclamationRepositoryProvider, environmentStoreProvider, remoteConfigRepository2Provider);
            // The raw Provider cast lets the cached wrapper of the implementation type be stored
            // as a Provider of the OrderHistoryModel interface.
            orderHistoryModelProvider = DoubleCheck.provider((Provider) orderHistoryModelImplProvider);
            coopFirebaseAnalyticsProvider = new DaggerOrderHistoryComponent.OrderHistoryComponentImpl.CoopFirebaseAnalyticsProvider(appComponentParam);
            // The presenter factory is fed the cached model provider rather than the plain model
            // factory, so the model is created at most once per component.
            orderHistoryPresenterImplProvider = OrderHistoryPresenterFactory.create((Provider) orderHistoryModelProvider, coopFirebaseAnalyticsProvider);
            orderHistoryPresenterProvider = DoubleCheck.provider((Provider) orderHistoryPresenterImplProvider);
        }

        @Override
        public void inject(OrderHistoryOverviewFragment target) {
            injectFragment(target);
        }

        private OrderHistoryOverviewFragment injectFragment(OrderHistoryOverviewFragment instance) {
            // The event logger is fetched straight from the AppComponent on every injection, not
            // through the tracker provider; a null tracker makes checkNotNullFromComponent throw a
            // NullPointerException.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
            // The first injection creates the model and then the presenter; later injections from
            // this component receive that same presenter.
            OrderHistoryPresenterInjector.injectPresenter(instance, orderHistoryPresenterProvider.get());
            return instance;
        }

        /**
         * Adapts the AppComponent's cart interactor to a Provider; it keeps no copy, so each get()
         * asks the AppComponent again and throws NullPointerException if that returns null.
         */
        private static final class CartInteractorProvider implements Provider<CartInteractor> {
            private final AppComponent appComponent;

            CartInteractorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartInteractor get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCartInteractor());
            }
        }

        /**
         * Supplies the AppComponent's OrderManager as the model factory's second argument, read
         * anew on each get().
         */
        private static final class PricingProvider implements Provider<OrderManager> {
            private final AppComponent appComponent;

            PricingProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public OrderManager get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getOrderManager());
            }
        }

        /**
         * Supplies the ReclamationRepository for the model factory, re-read from the AppComponent
         * on every call.
         */
        private static final class ReclamationRepositoryProvider implements Provider<ReclamationRepository> {
            private final AppComponent appComponent;

            ReclamationRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ReclamationRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getReclamationRepository());
            }
        }

        /**
         * Supplies the AppComponent's EnvironmentProvider for the model factory.
         */
        private static final class EnvironmentStoreProvider implements Provider<EnvironmentProvider> {
            private final AppComponent appComponent;

            EnvironmentStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public EnvironmentProvider get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getEnvironmentProvider());
            }
        }

        /**
         * Reads getRemoteConfigRepository, whose result is typed RemoteConfigRepository2 here.
         */
        private static final class RemoteConfigRepository2Provider implements Provider<RemoteConfigRepository2> {
            private final AppComponent appComponent;

            RemoteConfigRepository2Provider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RemoteConfigRepository2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getRemoteConfigRepository());
            }
        }

        /**
         * Tracker for the presenter factory; the fragment's event logger is looked up separately
         * in injectFragment.
         */
        private static final class CoopFirebaseAnalyticsProvider implements Provider<FirebaseTracker> {
            private final AppComponent appComponent;

            CoopFirebaseAnalyticsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FirebaseTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
            }
        }
    }
}
