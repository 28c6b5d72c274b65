/*
 * Builds the graph that gives a SavedCartDetailFragment its event logger and saved cart presenter.
 * A Builder requires both a ProductInfoModule and an AppComponent. The component's initialize step
 * wires the module's cart identifier and several AppComponent-backed adapters into the saved cart
 * use case factory, then into the presenter factory. Cart identifier, use case and presenter are
 * each cached once per component instance, so fragments injected through one component share them,
 * while the adapters query the AppComponent again on every get().
 */
package app.productinfo;

import app.cart.viewstate.SavedCartManager;
import app.cart.viewstate.SavedCartManagerImpl;
import app.cart.viewstate.SavedCartPresenter;
import app.cart.viewstate.SavedCartPresenter2;
import app.cart.viewstate.SavedCartPresenterFactory;
import app.cart.viewstate.SavedCartUseCaseFactory;
import app.cart2.CartProductDecorator;
import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;
import app.di.AppComponent;
import app.savedcart.SavedCartDetailFragment;
import app.savedcart.SavedCartDetailInjector;
import app.screen.FirebaseTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import occ.model.CartIdentifier;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerProductInfoComponent {
    // Each call returns a new empty builder; both setters must run before build.
    public static DaggerProductInfoComponent.Builder builder() {
        return new DaggerProductInfoComponent.Builder();
    }

    public static final class Builder {
        private ProductInfoModule productInfoModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * A null module is rejected immediately with a NullPointerException rather than later in
         * build.
         */
        public Builder setProductInfoModule(ProductInfoModule productInfoModule) {
            this.productInfoModule = Preconditions.checkNotNull(productInfoModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the module first, then the AppComponent, throwing IllegalStateException for the
         * first one missing; each call creates a new component with its own caches.
         */
        public ProductInfoComponent build() {
            Preconditions.checkBuilderRequirement(productInfoModule, ProductInfoModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerProductInfoComponent.ProductInfoComponentImpl(productInfoModule, appComponent);
        }
    }

    // Holds one set of wired providers; fields are assigned once in initialize from the
    // constructor and only read afterwards.
    private static final class ProductInfoComponentImpl implements ProductInfoComponent {
        private final DaggerProductInfoComponent.ProductInfoComponentImpl self = this;
        private Provider<FirebaseTracker> coopFirebaseAnalytics;
        /**
         * The module's CartIdentifier, obtained at most once per component because its factory is
         * wrapped in a cache.
         */
        private Provider<CartIdentifier> cartIdentifier;
        private Provider<LocationManager2> locationManager2;
        private Provider<CartInteractor> cartInteractor;
        private Provider<CartProductDecorator> cartProductDecorator;
        private Provider<SavedCartManagerImpl> savedCartUseCaseFactory;
        /**
         * Cached use case; the raw cast stores the SavedCartManagerImpl wrapper under the
         * SavedCartManager interface type.
         */
        private Provider<SavedCartManager> savedCartUseCase;
        private Provider<VibratorHelper> vibratorHelper;
        private Provider<SavedCartPresenter2> savedCartPresenterFactory;
        private Provider<SavedCartPresenter> savedCartPresenter;
        private final AppComponent appComponent;
        private ProductInfoComponentImpl(ProductInfoModule productInfoModuleParam,
                AppComponent appComponentParam) {
            appComponent = appComponentParam;
            initialize(productInfoModuleParam, appComponentParam);
        }

        /**
         * Each factory keeps the provider fields as they are when it is created, so every input
         * must be assigned above it. The use case factory needs cartIdentifier, locationManager2,
         * cartInteractor and cartProductDecorator already set. The presenter factory needs the
         * tracker, the cached use case and the vibrator helper.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ProductInfoModule productInfoModuleParam,
                final AppComponent appComponentParam) {
            coopFirebaseAnalytics = new DaggerProductInfoComponent.ProductInfoComponentImpl.CoopFirebaseAnalyticsProvider(appComponentParam);
            // The module's productInfo() is not called here; it runs on the first get(), and a
            // null result then throws NullPointerException.
            cartIdentifier = DoubleCheck.provider((Provider) ProductInfoProvider.create(productInfoModuleParam));
            locationManager2 = new DaggerProductInfoComponent.ProductInfoComponentImpl.LocationManager2Provider(appComponentParam);
            cartInteractor = new DaggerProductInfoComponent.ProductInfoComponentImpl.CartInteractorProvider(appComponentParam);
            cartProductDecorator = new DaggerProductInfoComponent.ProductInfoComponentImpl.CartProductDecoratorProvider(appComponentParam);
            savedCartUseCaseFactory = SavedCartUseCaseFactory.create(cartIdentifier, locationManager2, cartInteractor, cartProductDecorator);
            savedCartUseCase = DoubleCheck.provider((Provider) savedCartUseCaseFactory);
            vibratorHelper = new DaggerProductInfoComponent.ProductInfoComponentImpl.VibratorHelperProvider(appComponentParam);
            // The presenter factory is given the cached use case, so the SavedCartManager is
            // created at most once per component.
            savedCartPresenterFactory = SavedCartPresenterFactory.create(coopFirebaseAnalytics, savedCartUseCase, vibratorHelper);
            savedCartPresenter = DoubleCheck.provider((Provider) savedCartPresenterFactory);
        }

        @Override
        public void inject(SavedCartDetailFragment target) {
            injectProductInfo(target);
        }

        private SavedCartDetailFragment injectProductInfo(SavedCartDetailFragment instance) {
            // The event logger comes straight from the AppComponent on each injection, apart from
            // the tracker adapter that feeds the presenter.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
            // The first injection triggers creation of the cart identifier, use case and presenter
            // as each is needed; later injections reuse the same presenter.
            SavedCartDetailInjector.injectPresenter(instance, savedCartPresenter.get());
            return instance;
        }

        /**
         * Wraps the AppComponent tracker; each get() asks again and throws NullPointerException if
         * it returns null.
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

        /**
         * Wraps getLocationManager, whose result is typed LocationManager2 here, for the use case
         * factory.
         */
        private static final class LocationManager2Provider implements Provider<LocationManager2> {
            private final AppComponent appComponent;

            LocationManager2Provider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationManager2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
            }
        }

        /**
         * Supplies the cart interactor to the use case factory, re-read on every get().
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
         * Supplies the CartProductDecorator by reading the AppComponent's getProductPresenter on
         * every call.
         */
        private static final class CartProductDecoratorProvider implements Provider<CartProductDecorator> {
            private final AppComponent appComponent;

            CartProductDecoratorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartProductDecorator get() {
                                return Preconditions.checkNotNullFromComponent(appComponent.getProductPresenter());
            }
        }

        /**
         * Wraps getVibratorHelper for the presenter factory.
         */
        private static final class VibratorHelperProvider implements Provider<VibratorHelper> {
            private final AppComponent appComponent;

            VibratorHelperProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public VibratorHelper get() {
                                return Preconditions.checkNotNullFromComponent(appComponent.getVibratorHelper());
            }
        }
    }
}
