/*
 * Wires the zipcode info fragment. build() takes the app component and a zipcode module and
 * returns an injector that sets the fragment's event logger and presenter. The module supplies the
 * zipcode string and store marker, both memoized. Six app-level services are read through thin
 * adapters on each call. A model over all eight inputs is memoized, and so is a presenter over the
 * model, string and marker. One injector therefore shares a single presenter and model across
 * every fragment it fills.
 */
package app.zipcode;

import app.cart4.LocationManager2;
import app.cart4.OccCartRepository;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.cart4.ZipcodeLocator;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.pickup.zipcode.PickupStoreView;
import app.pickup.zipcode.ZipcodeInfoModel;
import app.pickup.zipcode.ZipcodeInfoPresenter;
import app.pickup.zipcode.ZipcodeInfoPresenterFactory;
import app.pickup.zipcode.ZipcodePickupStores;
import app.pickup.zipcode.ZipcodePickupStoresFactory;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import occ.model.OccStoreMarker;

import zipcodeinfo.ZipcodeInfoFragmentInjector;

import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment;

public final class ZipcodeInfoComponent {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent sharedModule;

        private ZipcodeModule zipcodeModule;

        private Builder() {
        }

        public Builder setSharedModule(AppComponent sharedModule) {
            this.sharedModule = Preconditions.checkNotNull(sharedModule);
            return this;
        }


        public Builder setZipcodeModule(ZipcodeModule zipcodeModule) {
            this.zipcodeModule = Preconditions.checkNotNull(zipcodeModule);
            return this;
        }

        /**
         * Throws IllegalStateException if either module was not set; the setters may be called in
         * any order.
         */
        public ZipcodeInfoInjector build() {
            Preconditions.checkBuilderRequirement(zipcodeModule, ZipcodeModule.class);
            Preconditions.checkBuilderRequirement(sharedModule, AppComponent.class);
            return new ZipcodeInfoComponent.ComponentImpl(zipcodeModule, sharedModule);
        }
    }

    /**
     * Fields are declared between the methods, but all the provider fields are assigned in
     * initialize, which the constructor runs before any inject.
     */
    private static final class ComponentImpl implements ZipcodeInfoInjector {
        private final ZipcodeInfoComponent.ComponentImpl self = this;

        private final AppComponent sharedModule;

        private Provider<PickupStoreView> presenterProvider;

        private ComponentImpl(ZipcodeModule presentationModule, AppComponent sharedModule) {
            this.sharedModule = sharedModule;
            initialize(presentationModule, sharedModule);
        }

        /**
         * The string and marker providers come first because both the model factory and the
         * presenter factory take them. The model wrapper must exist before the presenter factory.
         * Passing the same memoized string and marker providers to both means model and presenter
         * see identical values.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(final ZipcodeModule presentationModule,
                                final AppComponent sharedModule) {
            this.zipcodeStringProvider = DoubleCheck.provider(ZipcodeStringFactory.createFactory(presentationModule));
            this.zipcodeContentProvider = DoubleCheck.provider(ZipcodeContentFactory.createFactory(presentationModule));
            this.serviceProvider = new ZipcodeInfoComponent.ComponentImpl.ZipcodeServiceProvider(sharedModule);
            this.repositoryProvider = new ZipcodeInfoComponent.ComponentImpl.ZipcodeRepositoryProvider(sharedModule);
            this.configProvider = new ZipcodeInfoComponent.ComponentImpl.ZipcodeConfigProvider(sharedModule);
            this.localeProvider = new ZipcodeInfoComponent.ComponentImpl.ZipcodeLocaleProvider(sharedModule);
            this.countryProvider = new ZipcodeInfoComponent.ComponentImpl.ZipcodeCountryProvider(sharedModule);
            this.contextProvider = new ComponentImpl.ZipcodeContextProvider(sharedModule);
            // The plain model factory is kept in zipcodeModel; only the memoized wrapper on the
            // next line is passed on, so the model is built once.
            this.zipcodeModel = ZipcodePickupStoresFactory.create(zipcodeStringProvider, zipcodeContentProvider, serviceProvider,  repositoryProvider, configProvider,  localeProvider, countryProvider, contextProvider);
            this.zipcodeModelProvider = DoubleCheck.provider((Provider) zipcodeModel);
            // With two inject calls on one instance, the first builds the model and then the
            // presenter, and the second gets that same presenter back.
            this.presenterProvider = DoubleCheck.provider((Provider) (this.zipcodePresenterFactory = ZipcodeInfoPresenterFactory.create(zipcodeModelProvider, zipcodeStringProvider, zipcodeContentProvider)));
        }

        @Override
        public void inject(ZipcodeInfoFragment view) {
            injectFragment(view);
        }

        /**
         * Memoized zipcode read once from the module; a null from the module throws
         * NullPointerException on the first get().
         */
        private Provider<String> zipcodeStringProvider;

        /**
         * Memoized store marker; the module may supply null, which is passed on unchecked.
         */
        private Provider<OccStoreMarker> zipcodeContentProvider;


        private Provider<ZipcodeLocator> serviceProvider;

        private Provider<StoreConfigRepository> countryProvider;

        private Provider<FirebaseTracker> contextProvider;


        private Provider<ZipcodeInfoModel> zipcodeModelProvider;

        private Provider<ZipcodePickupStores> zipcodeModel;

        private ZipcodeInfoFragment injectFragment(ZipcodeInfoFragment instance) {
            // The logger is fetched directly from the app component on every inject, separately
            // from contextProvider, which feeds the model.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(sharedModule.getFirebaseTracker()));
            // The first call builds the model and presenter; later calls return the cached
            // presenter.
            ZipcodeInfoFragmentInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        private Provider<OccCartRepository> configProvider;

        private Provider<ZipcodeInfoPresenter> zipcodePresenterFactory;

        private Provider<LocationManager2> repositoryProvider;

        /**
         * Asks the app component on every get() and throws NullPointerException on null. The other
         * nested providers work the same way with their own getters.
         */
        private static final class ZipcodeServiceProvider implements Provider<ZipcodeLocator> {
            private final AppComponent sharedModule;

            ZipcodeServiceProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public ZipcodeLocator get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getZipcodeLocator());
            }
        }

        private Provider<StoreRepository3> localeProvider;

        private static final class ZipcodeRepositoryProvider implements Provider<LocationManager2> {
            private final AppComponent sharedModule;

            ZipcodeRepositoryProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public LocationManager2 get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getLocationManager());
            }
        }

        private static final class ZipcodeConfigProvider implements Provider<OccCartRepository> {
            private final AppComponent sharedModule;

            ZipcodeConfigProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public OccCartRepository get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getOccCartRepository());
            }
        }

        private static final class ZipcodeLocaleProvider implements Provider<StoreRepository3> {
            private final AppComponent sharedModule;

            ZipcodeLocaleProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public StoreRepository3 get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getStoreRepository());
            }
        }

        private static final class ZipcodeCountryProvider implements Provider<StoreConfigRepository> {
            private final AppComponent sharedModule;

            ZipcodeCountryProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public StoreConfigRepository get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getStoreConfigsRepository());
            }
        }

        private static final class ZipcodeContextProvider implements Provider<FirebaseTracker> {
            private final AppComponent sharedModule;

            ZipcodeContextProvider(AppComponent sharedModule) {
                this.sharedModule = sharedModule;
            }

            @Override
            public FirebaseTracker get() {
                return Preconditions.checkNotNullFromComponent(sharedModule.getFirebaseTracker());
            }
        }


    }

}
