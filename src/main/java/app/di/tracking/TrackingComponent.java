/*
 * Builds the graph that injects a ProfileNavigationFragment with an event logger, a ProductView2
 * tracker and an app preferences service. The AppComponent set on the Builder supplies a
 * CartInteractor, which ProfileConfigFactory turns into a CartModelImpl. That object is memoized
 * as the component's single CartModel and passed to HistoryFactory to make a ProductPresenter. The
 * presenter is memoized in turn as the single ProductView2. Each onValue call injects that same
 * ProductView2 and fetches the FirebaseTracker and AppPreferences afresh from the app component.
 */
package app.di.tracking;

import app.cart4.CartInteractor;
import app.core.FragmentMembersInjector;
import app.detail.ProfileNavigationFragment;
import app.detail.ShoppingListDetailInjector;
import app.di.AppComponent;
import app.factories.profile.CartModel;
import app.factories.profile.CartModelImpl;
import app.factories.profile.HistoryFactory;
import app.factories.profile.ProductPresenter;
import app.factories.profile.ProductView2;
import app.factories.profile.ProfileConfigFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TrackingComponent {
    public static TrackingComponent.Builder newBuilder() {
        return new TrackingComponent.Builder();
    }

    private static final class TrackingComponentImpl implements ValueCallback {
        private final TrackingComponent.TrackingComponentImpl self = this;

        private Provider<CartInteractor> configProvider;

        private Provider<CartModelImpl> dataSourceProvider;

        private Provider<CartModel> mapperProvider;

        private Provider<ProductPresenter> viewModelProvider;

        private Provider<ProductView2> useCaseProvider;

        private final AppComponent appComponent;

        private TrackingComponentImpl(final AppComponent appComponent) {
            this.appComponent = appComponent;
            this.initialize(appComponent);
        }

        /**
         * Each provider is built from the one assigned just before it, so this order must hold.
         */
        private void initialize(final AppComponent appComponent) {
            this.configProvider = new TrackingComponent.TrackingComponentImpl.ConfigProvider(appComponent);
            this.dataSourceProvider = ProfileConfigFactory.create(this.configProvider);
            // The raw cast lets the CartModelImpl provider fill the CartModel slot; DoubleCheck
            // then keeps the first instance, so the presenter sees one shared model.
            this.mapperProvider = DoubleCheck.provider((Provider) this.dataSourceProvider);
            this.viewModelProvider = HistoryFactory.create(this.mapperProvider);
            // This is the second layer of memoization: only the first get() runs HistoryFactory,
            // and later injections receive that same ProductPresenter typed as ProductView2.
            this.useCaseProvider = DoubleCheck.provider((Provider) this.viewModelProvider);
        }

        /**
         * The three injections happen in a fixed order. A null preferences value from the app
         * component throws after the logger and tracker are already set, which leaves the fragment
         * partly injected.
         */
        private ProfileNavigationFragment injectMembers(final ProfileNavigationFragment instance) {
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
            ShoppingListDetailInjector.injectTracker(instance, this.useCaseProvider.get());
            ShoppingListDetailInjector.injectService(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            return instance;
        }

        @Override
        public void onValue(final ProfileNavigationFragment instance) {
            this.injectMembers(instance);
        }

        /**
         * Lazy adapter over getCartInteractor that null-checks the result each time it is called.
         */
        private static final class ConfigProvider implements Provider<CartInteractor> {
            private final AppComponent appComponent;

            ConfigProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCartInteractor());
            }
        }
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public TrackingComponent.Builder setAppComponent(final AppComponent appComponent) {
            // Null is rejected immediately, so the failure points at this call.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ValueCallback build() {
            // Throws IllegalStateException if setAppComponent was never called.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new TrackingComponent.TrackingComponentImpl(this.appComponent);
        }
    }
}
