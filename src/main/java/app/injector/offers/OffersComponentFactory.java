/*
 * Builds the injector for PickupTimesFragment from an AppComponent. The builder requires the
 * component, and the implementation wraps its getters in small providers, chains them through
 * ItemFactory and ItemListFactory into a StoreSelectionView provider, and accept writes an event
 * logger and that view into each fragment. The two DoubleCheck wrappers make the store-selection
 * object and the view single instances per built component, so every fragment injected through one
 * component gets the same view.
 */
package app.injector.offers;

import app.cart4.CheckoutManager;
import app.cart4.LocationManager2;
import app.cart4.StoreRepository3;
import app.cart4.TimeSlotInteractor;
import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;
import app.delivery2.PickupTimesFragment;
import app.delivery2.PickupTimesFragmentInjector;
import app.di.AppComponent;
import app.storeselection.DefaultStoreSelectionProvider;
import app.storeselection.ItemFactory;
import app.storeselection.ItemListFactory;
import app.storeselection.PickupTimeSlotsPresenter;
import app.storeselection.StoreSelectionProvider;
import app.storeselection.StoreSelectionView;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class OffersComponentFactory {
    public static OffersComponentBuilder builder() {
        return new OffersComponentBuilder();
    }

    /**
     * Collects the one required dependency; setComponent may be called repeatedly and the last
     * value wins.
     */
    public static final class OffersComponentBuilder {
        private AppComponent component;

        private OffersComponentBuilder() {
        }

        public OffersComponentBuilder setComponent(AppComponent component) {
            // A null argument fails here with NullPointerException rather than later in build.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public PickupTimesComponent build() {
            // Throws IllegalStateException when setComponent was never called.
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new OffersComponentImpl(component);
        }
    }

    /**
     * Holds the provider graph for one built component; providers are created once in the
     * constructor and reused for every accept call.
     */
    private static final class OffersComponentImpl implements PickupTimesComponent {
        private final AppComponent component;
        private Provider<LocationManager2> profileProvider;
        private Provider<StoreRepository3> customerProvider;
        private Provider<TimeSlotInteractor> offersProvider;
        private Provider<CheckoutManager> offersDataProvider;
        private Provider<DefaultStoreSelectionProvider> defaultStoreSelectionProvider;
        private Provider<StoreSelectionProvider> storeSelectionProvider;
        private Provider<VibratorHelper> navigationProvider;
        private Provider<PickupTimeSlotsPresenter> pickupTimeSlotsPresenter;
        private Provider<StoreSelectionView> storeSelectionView;
        private final OffersComponentImpl componentSelf = this;

        private OffersComponentImpl(AppComponent component) {
            this.component = component;
            initialize(component);
        }

        /**
         * Adapter that reads LocationManager2 from the app component on each get; the same pattern
         * repeats for the other component getters below.
         */
        private static final class ProfileProvider implements Provider<LocationManager2> {
            private final AppComponent component;

            ProfileProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public LocationManager2 get() {
                // Throws NullPointerException if the component getter returns null, so downstream
                // factories never receive null.
                return Preconditions.checkNotNullFromComponent(component.getLocationManager());
            }
        }

        private static final class CustomerProvider implements Provider<StoreRepository3> {
            private final AppComponent component;

            CustomerProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public StoreRepository3 get() {
                return Preconditions.checkNotNullFromComponent(component.getStoreRepository());
            }
        }

        private static final class OffersProvider implements Provider<TimeSlotInteractor> {
            private final AppComponent component;

            OffersProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public TimeSlotInteractor get() {
                return Preconditions.checkNotNullFromComponent(component.getTimeSlotInteractor());
            }
        }

        private static final class OffersDataProvider implements Provider<CheckoutManager> {
            private final AppComponent component;

            OffersDataProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public CheckoutManager get() {
                return Preconditions.checkNotNullFromComponent(component.getCheckoutManager());
            }
        }

        private static final class NavigationProvider implements Provider<VibratorHelper> {
            private final AppComponent component;

            NavigationProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public VibratorHelper get() {
                return Preconditions.checkNotNullFromComponent(component.getVibratorHelper());
            }
        }

        /**
         * Order matters: each provider is created before the factory that takes it, because the
         * factories receive provider references, not values. For example ItemListFactory needs
         * storeSelectionProviderRef, which needs defaultStoreSelectionProvider, which needs the
         * four component adapters.
         */
        private void initialize(AppComponent component) {
            this.profileProvider = new ProfileProvider(component);
            this.customerProvider = new CustomerProvider(component);
            this.offersProvider = new OffersProvider(component);
            OffersDataProvider offersDataProviderRef = new OffersDataProvider(component);
            this.offersDataProvider = offersDataProviderRef;
            this.defaultStoreSelectionProvider = ItemFactory.of(profileProvider, customerProvider, offersProvider, offersDataProviderRef);
            // DoubleCheck memoizes: the first get builds a DefaultStoreSelectionProvider and later
            // gets return that same object. The raw cast retypes the provider to the
            // StoreSelectionProvider type that ItemListFactory receives.
            Provider<StoreSelectionProvider> storeSelectionProviderRef = (Provider) DoubleCheck.provider(defaultStoreSelectionProvider);
            this.storeSelectionProvider = storeSelectionProviderRef;
            NavigationProvider navigationProviderRef = new NavigationProvider(component);
            this.navigationProvider = navigationProviderRef;
            Provider<PickupTimeSlotsPresenter> presenterRef = ItemListFactory.of(storeSelectionProviderRef, navigationProviderRef);
            this.pickupTimeSlotsPresenter = presenterRef;
            // Memoized the same way, so the PickupTimeSlotsPresenter built on first injection is
            // reused as the StoreSelectionView for every later fragment.
            this.storeSelectionView = (Provider) DoubleCheck.provider(presenterRef);
        }

        private PickupTimesFragment injectFields(PickupTimesFragment instance) {
            // The logger is read directly from the component on each injection rather than through
            // a stored provider, and a null result throws.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseTracker()));
            // The first call here triggers construction of the whole chain, including the
            // component getters behind it.
            PickupTimesFragmentInjector.injectView(instance, storeSelectionView.get());
            return instance;
        }

        @Override
        public void accept(PickupTimesFragment instance) {
            injectFields(instance);
        }
    }
}
