/*
 * Builds the dependency graph that fills a CreateUpdateAddressActivity with its event logger and
 * address-edit presenter. A caller gets a Builder, must supply both an AddressUpdateParams module
 * and an AppComponent, and then calls build, which returns the component as a
 * CreateUpdateAddressListener. The constructor wires all providers once. App-wide services come
 * from the AppComponent and per-screen values come from the module. These feed a model and a
 * presenter that are each cached for the component's lifetime, so repeated inject calls through
 * one component share one presenter.
 */
package app.address2;

import app.cart4.AccountRepository2;
import app.cart4.UserAddressService;
import app.address.edit.AddressEditModel;
import app.address.edit.AddressEditModelImpl;
import app.address.edit.AddressEditModelImplFactory;
import app.address.edit.AddressEditPresenter;
import app.address.edit.AddressEditPresenterContract;
import app.address.edit.AddressEditPresenterFactory;
import app.checkout.model.Address2;
import app.core.ActivityMembersInjector;
import app.address.CreateAddressInjector;
import app.di.AppComponent;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import se.ixvalor.coop.feature.createaddress.CreateUpdateAddressActivity;

public final class CreateUpdateAddressComponentFactory {
    /**
     * Each call returns a fresh Builder with nothing set, so both setters must be called before
     * build.
     */
    public static Builder build() {
        return new Builder();
    }

    public static final class Builder {
        private AddressUpdateParams createAddressModule;

        private AppComponent appComponent;

        /**
         * Throws IllegalStateException naming the missing type if either setter was skipped. The
         * module is checked first, so when both are missing the module is the one reported.
         */
        public CreateUpdateAddressListener build() {
            Preconditions.checkBuilderRequirement(createAddressModule, AddressUpdateParams.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new CreateUpdateAddressComponentImpl(createAddressModule, appComponent);
        }

        /**
         * Rejects null at once with a NullPointerException rather than deferring the failure to
         * build. A second call replaces the earlier value.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Stores the per-screen parameters that later supply the address and the two Boolean
         * flags. Null is rejected here.
         */
        public Builder createAddressModule(AddressUpdateParams addressUpdateParams) {
            this.createAddressModule = Preconditions.checkNotNull(addressUpdateParams);
            return this;
        }

        private Builder() {
        }
    }

    /**
     * One component instance whose providers are all created in initialize. The cached ones keep a
     * single instance per component, not one per app.
     */
    private static final class CreateUpdateAddressComponentImpl implements CreateUpdateAddressListener {
        private Provider<UserAddressService> userAddressServiceProvider;

        private Provider<AccountRepository2> accountRepositoryProvider;

        private Provider<FirebaseTracker> analyticsProvider;

        private Provider<AddressEditModelImpl> addressEditModelImplProvider;

        /**
         * Cached wrapper over the implementation factory, typed as the AddressEditModel interface
         * that the presenter factory takes.
         */
        private Provider<AddressEditModel> addressEditModelProvider;

        private Provider<Address2> addressForUpdateProvider;

        private Provider<Boolean> initialIsPrimaryAddressProvider;

        private Provider<Boolean> isInvoiceAddressProvider;

        private Provider<AddressEditPresenter> addressEditPresenterProvider;

        private Provider<AddressEditPresenterContract> presenterProvider;

        private final CreateUpdateAddressComponentImpl self = this;

        private final AppComponent appComponent;

        /**
         * Order matters here: each line reads provider fields assigned on earlier lines, so moving
         * a factory creation above its inputs would hand it null providers.
         */
        private void initialize(final AddressUpdateParams createAddressModule, final AppComponent appComponentParam) {
            this.userAddressServiceProvider = new UserAddressServiceProvider(appComponentParam);
            this.accountRepositoryProvider = new AccountRepositoryProvider(appComponentParam);
            this.analyticsProvider = new AnalyticsProvider(appComponentParam);
            // This factory is unscoped: on its own, every get would build a new
            // AddressEditModelImpl from the three app-level services.
            this.addressEditModelImplProvider = AddressEditModelImplFactory.create(userAddressServiceProvider, accountRepositoryProvider, analyticsProvider);
            // DoubleCheck keeps the first instance and returns it on every later get. The raw
            // Provider cast lets the implementation-typed factory be stored under the interface
            // type.
            this.addressEditModelProvider = DoubleCheck.provider((Provider) addressEditModelImplProvider);
            // The three module values are cached as well, so each module getter runs at most once
            // per component.
            this.addressForUpdateProvider = DoubleCheck.provider(CreateAddressServiceFactory.create(createAddressModule));
            this.initialIsPrimaryAddressProvider = DoubleCheck.provider(IsNewAddressFactory.create(createAddressModule));
            this.isInvoiceAddressProvider = DoubleCheck.provider(IsDefaultAddressFactory.create(createAddressModule));
            // Argument order must match AddressEditPresenterFactory.create. The two Boolean
            // providers share a type, so swapping them would still compile but would swap the
            // primary and invoice flags.
            this.addressEditPresenterProvider = AddressEditPresenterFactory.create(addressEditModelProvider, addressForUpdateProvider, initialIsPrimaryAddressProvider, isInvoiceAddressProvider);
            // Because this is cached, every inject call on this component receives the same
            // presenter instance.
            this.presenterProvider = DoubleCheck.provider((Provider) addressEditPresenterProvider);
        }

        /**
         * Sets the event logger straight from the AppComponent, throwing NullPointerException if
         * that getter returns null, and then sets the presenter.
         */
        private CreateUpdateAddressActivity injectActivity(CreateUpdateAddressActivity instance) {
            ActivityMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
            // The first get builds the presenter, the model and the module values. Later calls
            // reuse those cached objects.
            CreateAddressInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(CreateUpdateAddressActivity activity) {
            injectActivity(activity);
        }

        /**
         * Private, so only Builder.build creates it, and only after both required inputs have
         * passed their checks.
         */
        private CreateUpdateAddressComponentImpl(AddressUpdateParams createAddressModule, AppComponent appComponentParam) {
            this.appComponent = appComponentParam;

            initialize(createAddressModule, appComponentParam);
        }

        /**
         * Adapts one AppComponent getter into a Provider without caching. The component is asked
         * again on every get, and a null result throws NullPointerException.
         */
        private static final class UserAddressServiceProvider implements Provider<UserAddressService> {
            private final AppComponent appComponent;

            UserAddressServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public UserAddressService get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getUserAddressService());
            }
        }

        private static final class AccountRepositoryProvider implements Provider<AccountRepository2> {
            private final AppComponent appComponent;

            AccountRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccountRepository2 get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository());
            }
        }

        private static final class AnalyticsProvider implements Provider<FirebaseTracker> {
            private final AppComponent appComponent;

            AnalyticsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FirebaseTracker get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker());
            }
        }
    }
}
