/*
 * Builds the dependency graph that fills a SelectCheckoutAddressActivity with its event logger and
 * presenter. A caller gets a builder, supplies a CheckoutAddressArgs module and an AppComponent,
 * and calls build to receive the component as a SelectCheckoutAddressListener. The constructor
 * wires every provider once. Four app-wide services feed an address interactor, and the module
 * supplies the address type and the payment type. These three inputs produce a presenter that is
 * cached, so one component hands the same presenter to every activity it injects.
 */
package app.checkout8;

import app.checkout.model.PaymentTypeId;
import app.checkout3.AddressType;
import app.cart4.AccountRepository2;
import app.cart4.CartItemsRepository;
import app.cart4.LocationManager2;
import app.cart4.UserAddressService;
import app.core.ActivityMembersInjector;
import app.di.AppComponent;
import app.checkoutaddress.CheckoutAddressInjector;
import app.service.factory.CheckoutAddressInteractor;
import app.service.factory.CheckoutAddressInteractorImpl;
import app.service.factory.CheckoutAddressInteractorImplFactory;
import app.service.factory.CheckoutAddressView;
import app.service.factory.SelectCheckoutAddressPresenter;
import app.service.factory.SelectCheckoutAddressPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.checkout.selectcheckoutaddress.SelectCheckoutAddressActivity;

public final class CheckoutAddressComponent {
    /**
     * Each call returns an empty builder; both appModule and appComponent must be set on it before
     * build.
     */
    public static CheckoutAddressComponentBuilder newBuilder(){return new CheckoutAddressComponentBuilder();
}

    public static final class CheckoutAddressComponentBuilder {
        private CheckoutAddressArgs appModule;

        private AppComponent appComponent;

        private CheckoutAddressComponentBuilder() {
        }

        /**
         * Null is rejected here with NullPointerException. Calling again overwrites the earlier
         * module.
         */
        public CheckoutAddressComponentBuilder appModule(CheckoutAddressArgs appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        public CheckoutAddressComponentBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Throws IllegalStateException for whichever required input is still unset, checking the
         * module before the AppComponent.
         */
        public SelectCheckoutAddressListener build() {
            Preconditions.checkBuilderRequirement(appModule, CheckoutAddressArgs.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CheckoutAddressComponentImpl(appModule, appComponent);
        }
    }

    /**
     * Holds the provider chain for one checkout-address screen. Its cached providers give one
     * instance per component.
     */
    private static final class CheckoutAddressComponentImpl implements SelectCheckoutAddressListener {
        private final AppComponent appComponent;

        private final CheckoutAddressComponentImpl self = this;

        /**
         * Supplies the CartItemsRepository from getCartItemsRepository. Each of the four service
         * providers below wraps the AppComponent getter shown in its own nested class.
         */
        private Provider<CartItemsRepository> configProvider;

        private Provider<UserAddressService> userProvider;

        private Provider<LocationManager2> regionProvider;

        private Provider<AccountRepository2> serviceProvider;

        private Provider<CheckoutAddressInteractorImpl> addressServiceProvider;

        private Provider<CheckoutAddressInteractor> addressValidatorProvider;

        /**
         * Supplies the cached AddressType read from the module. countryProvider below likewise
         * supplies the cached PaymentTypeId.
         */
        private Provider<AddressType> addressFormatterProvider;

        private Provider<PaymentTypeId> countryProvider;

        private Provider<SelectCheckoutAddressPresenter> presenterProvider;

        /**
         * Cached presenter typed as CheckoutAddressView; this is the object the activity receives.
         */
        private Provider<CheckoutAddressView> viewModelProvider;

        /**
         * Each line reads fields set by earlier lines, so this order must be kept or a factory
         * would be created with null providers.
         */
        private void initialize(final CheckoutAddressArgs appModule, final AppComponent appComponentParam) {
            this.configProvider = new app.checkout8.CheckoutAddressComponent.CheckoutAddressComponentImpl.ConfigProvider(appComponentParam);
            this.userProvider = new app.checkout8.CheckoutAddressComponent.CheckoutAddressComponentImpl.UserProvider(appComponentParam);
            this.regionProvider = new app.checkout8.CheckoutAddressComponent.CheckoutAddressComponentImpl.RegionProvider(appComponentParam);
            this.serviceProvider = new app.checkout8.CheckoutAddressComponent.CheckoutAddressComponentImpl.ServiceProvider(appComponentParam);
            // Argument order follows CheckoutAddressInteractorImplFactory.create. The four
            // parameter types all differ, so a swap would not compile.
            this.addressServiceProvider = CheckoutAddressInteractorImplFactory.create(configProvider, userProvider, regionProvider, serviceProvider);
            // Cached so the interactor is built only once. The raw cast stores the
            // implementation-typed factory under the interface type.
            this.addressValidatorProvider = DoubleCheck.provider((Provider) addressServiceProvider);
            this.addressFormatterProvider = DoubleCheck.provider(AddressTypeFactory.create(appModule));
            // QueryFactory reads getPaymentTypeId without a null check, unlike AddressTypeFactory
            // on the line above.
            this.countryProvider = DoubleCheck.provider(QueryFactory.create(appModule));
            // Built from the cached interactor and the two cached module values. It stays unscoped
            // until it is wrapped on the next line.
            this.presenterProvider = SelectCheckoutAddressPresenterFactory.create(addressValidatorProvider, addressFormatterProvider, countryProvider);
            this.viewModelProvider = DoubleCheck.provider((Provider) presenterProvider);
        }

        /**
         * Injects the event logger straight from the AppComponent, then the presenter. The first
         * viewModelProvider.get builds the whole chain lazily, and later calls reuse it.
         */
        private SelectCheckoutAddressActivity injectActivity(SelectCheckoutAddressActivity instance) {
            ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
            CheckoutAddressInjector.injectPresenter(instance, viewModelProvider.get());
            return instance;
        }

        @Override
        public void inject(SelectCheckoutAddressActivity activity) {
            injectActivity(activity);
        }

        /**
         * Private, so only the builder creates it, after both inputs have passed their checks.
         */
        private CheckoutAddressComponentImpl(CheckoutAddressArgs appModule, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;

            initialize(appModule, appComponentParam);
        }

        /**
         * Each nested provider forwards to one AppComponent getter on every get, with no caching.
         * It throws NullPointerException if that getter returns null.
         */
        private static final class ConfigProvider implements Provider<CartItemsRepository> {
            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartItemsRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCartItemsRepository());
            }
        }

        private static final class UserProvider implements Provider<UserAddressService> {
            private final AppComponent appComponent;

            UserProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserAddressService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserAddressService());
            }
        }

        private static final class RegionProvider implements Provider<LocationManager2> {
            private final AppComponent appComponent;

            RegionProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationManager2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getLocationManager());
            }
        }

        private static final class ServiceProvider implements Provider<AccountRepository2> {
            private final AppComponent appComponent;

            ServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccountRepository2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }
    }
}
