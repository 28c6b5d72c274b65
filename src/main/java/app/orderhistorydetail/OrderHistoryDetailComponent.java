/*
 * Wires the order history detail screen. A builder takes a detail module and the app-wide
 * component, and build() returns an injector whose inject call sets a fragment's event logger and
 * presenter. The injector's constructor builds a provider graph once. In that graph the order
 * identifier is memoized. So is a controller built from six app-level services plus that
 * identifier, and so is the presenter built from the controller, the tracker and the locale. As a
 * result, one injector hands the same presenter to every fragment it injects. Services from the
 * app component are asked for on each provider call and are not cached here.
 */
package app.orderhistorydetail;

import app.cart4.CartInteractor;
import app.cart4.OrderManager;
import app.cart4.ReclamationRepository;
import app.cart4.RemoteConfigRepository2;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.di.network.EnvironmentProvider;
import app.orderdetail.OrderDetailPresenter;
import app.orderdetail.OrderDetailControllerFactory;
import app.orderdetail.OrderEditView;
import app.orderdetail.OrderEditContract;
import app.orderdetail.OrderEditPresenter;
import app.orderdetail.OrderEditPresenterFactory;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Locale;

import javax.inject.Provider;

import orders.OrderHistoryDetailFragmentInjector;

import se.ixvalor.coop.feature.profilenavigation.orderhistorydetail.OrderHistoryDetailFragment;
import se.ixvalor.data.occ.OrderIdentifier;

public final class OrderHistoryDetailComponent {

    /**
     * Returns a fresh builder with neither module set; both setters must be called before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private OrderHistoryDetailModule detailModule;
        private AppComponent sharedModule;

        /**
         * Throws IllegalStateException naming the missing class if either module was never set. It
         * then builds the whole provider graph in one go, so setter order does not matter, but
         * both setters are required.
         */
        public OrderHistoryDetailInjector build() {
            Preconditions.checkBuilderRequirement(detailModule, OrderHistoryDetailModule.class);
            Preconditions.checkBuilderRequirement(sharedModule, AppComponent.class);
            return new ComponentImpl(detailModule, sharedModule);
        }

        public Builder setSharedModule(AppComponent sharedModule) {
            // Rejects null at once, so a missing component shows up at the setter rather than
            // later inside build().
            this.sharedModule = Preconditions.checkNotNull(sharedModule);
            return this;
        }

        public Builder setDetailModule(OrderHistoryDetailModule detailModule) {
            this.detailModule = Preconditions.checkNotNull(detailModule);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * Holds the provider graph for one build() call. The fields are written only by initialize,
     * which the constructor runs before the instance is returned.
     */
    private static final class ComponentImpl implements OrderHistoryDetailInjector {
        private Provider<CartInteractor> cartInteractorProvider;
        private Provider<OrderIdentifier> orderIdentifierProvider;
        private Provider<OrderManager> orderManagerProvider;
        private Provider<ReclamationRepository> reclamationRepositoryProvider;
        private Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
        private Provider<EnvironmentProvider> environmentProvider;
        /**
         * Plain, unmemoized controller factory. Only the DoubleCheck wrapper in
         * orderDetailControllerProvider is handed to other providers.
         */
        private Provider<OrderEditPresenter> orderDetailControllerImplProvider;
        private Provider<OrderEditContract> orderDetailControllerProvider;
        private Provider<FirebaseTracker> firebaseTrackerProvider;
        private Provider<Locale> localeProvider;
        private Provider<OrderDetailPresenter> orderEditPresenterProvider;
        /**
         * Memoized presenter source read by injectFragment. Its first get() also builds the
         * controller; later gets return the same object.
         */
        private Provider<OrderEditView> presenterProvider;
        private final ComponentImpl self = this;
        private final AppComponent sharedModule;

        /**
         * Order matters here: each provider is built only from providers assigned above it. The
         * identifier and app services must exist before the controller factory, and the memoized
         * controller before the presenter factory. The raw casts let the memoized wrappers be
         * stored in fields typed by interface.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(OrderHistoryDetailModule detailModule, AppComponent sharedModule) {
            cartInteractorProvider = new CartInteractorProvider(sharedModule);
            // Memoized, so the module's identifier is read once and the same value reaches the
            // controller every time.
            orderIdentifierProvider = DoubleCheck.provider(OrderIdentifierFactory.create(detailModule));
            orderManagerProvider = new OrderManagerProvider(sharedModule);
            reclamationRepositoryProvider = new ReclamationRepositoryProvider(sharedModule);
            remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(sharedModule);
            environmentProvider = new EnvironmentProviderProvider(sharedModule);
            // The assignment inside the expression keeps the plain factory in its own field, while
            // only the DoubleCheck wrapper is passed on. Everything downstream therefore shares
            // one controller instance.
            orderDetailControllerProvider = DoubleCheck.provider((Provider) (orderDetailControllerImplProvider = OrderDetailControllerFactory.create(cartInteractorProvider, orderIdentifierProvider, orderManagerProvider, reclamationRepositoryProvider, remoteConfigRepositoryProvider, environmentProvider)));
            firebaseTrackerProvider = new FirebaseTrackerProvider(sharedModule);
            localeProvider = new LocaleProvider(sharedModule);
            // Same pattern for the presenter. For example, injecting two fragments with one
            // injector gives both the same presenter, and through it the same controller.
            presenterProvider = DoubleCheck.provider((Provider) (orderEditPresenterProvider = OrderEditPresenterFactory.create(orderDetailControllerProvider, firebaseTrackerProvider, localeProvider)));
        }

        private OrderHistoryDetailFragment injectFragment(OrderHistoryDetailFragment fragment) {
            // The event logger comes straight from the app component on each inject, not through
            // firebaseTrackerProvider. A null from it throws NullPointerException before the
            // presenter is touched.
            FragmentMembersInjector.injectEventLogger(fragment, Preconditions.checkNotNullFromComponent(sharedModule.getFirebaseTracker()));
            // The first call here triggers construction of the controller and presenter; later
            // calls reuse them.
            OrderHistoryDetailFragmentInjector.injectPresenter(fragment, presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(OrderHistoryDetailFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * Keeps the app component for injectFragment, then builds the graph. The instance is not
         * usable until initialize has returned.
         */
        private ComponentImpl(OrderHistoryDetailModule detailModule, AppComponent sharedModule) {
            this.sharedModule = sharedModule;
            initialize(detailModule, sharedModule);
        }

        /**
         * Adapter that asks the app component on every get(), so whatever scoping the app
         * component applies is kept. A null result throws NullPointerException. Each nested
         * provider below follows this same pattern with a different getter.
         */
        private static final class CartInteractorProvider implements Provider<CartInteractor> {
            private final AppComponent sharedModule;

            CartInteractorProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public CartInteractor get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getCartInteractor());
            }
        }

        private static final class OrderManagerProvider implements Provider<OrderManager> {
            private final AppComponent sharedModule;

            OrderManagerProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public OrderManager get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getOrderManager());
            }
        }

        private static final class ReclamationRepositoryProvider implements Provider<ReclamationRepository> {
            private final AppComponent sharedModule;

            ReclamationRepositoryProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public ReclamationRepository get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getReclamationRepository());
            }
        }

        private static final class RemoteConfigRepositoryProvider implements Provider<RemoteConfigRepository2> {
            private final AppComponent sharedModule;

            RemoteConfigRepositoryProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public RemoteConfigRepository2 get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getRemoteConfigRepository());
            }
        }

        private static final class EnvironmentProviderProvider implements Provider<EnvironmentProvider> {
            private final AppComponent sharedModule;

            EnvironmentProviderProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public EnvironmentProvider get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getEnvironmentProvider());
            }
        }

        private static final class FirebaseTrackerProvider implements Provider<FirebaseTracker> {
            private final AppComponent sharedModule;

            FirebaseTrackerProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public FirebaseTracker get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getFirebaseTracker());
            }
        }

        private static final class LocaleProvider implements Provider<Locale> {
            private final AppComponent sharedModule;

            LocaleProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public Locale get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getLocale());
            }
        }
    }

}
