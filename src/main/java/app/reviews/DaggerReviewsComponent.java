/*
 * Builds the graph that gives a ReviewsFragment its event logger and a presenter of type
 * ProductListControl. A Builder requires a ReviewsModule and an AppComponent. The component's
 * initialize step wires AppComponent-backed adapters, a module-computed Boolean flag, a promotion
 * product store, a cart tracker and a cart presenter, and ends with the PriroVan presenter. Every
 * factory-built object and the flag are cached once per component, so fragments injected through
 * one component share them, while the adapters re-query the AppComponent on every get(). Several
 * adapters, such as the product repository and the tracker, feed more than one factory.
 */
package app.reviews;

import app.cart.CartOperations;
import app.cart.CartPresenter;
import app.cart.CartPresenterFactory;
import app.cart.CartTracker;
import app.cart.RichRelevanceCartTracker;
import app.cart.RichRelevanceCartTrackerFactory;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.ConsentManagerRepository;
import app.cart4.LocationManager2;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;
import app.di.AppComponent;
import prirovan.ProductListControl;
import prirovan.PromotionProductSource;
import prirovan.PromotionProductStore;
import app.prirovan.PromotionProductStoreFactory;
import prirovan.PriroVanPresenter;
import app.prirovan.PriroVanPresenterFactory;
import app.screen.FirebaseTracker;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import reviews.ReviewsFragment;
import reviews.ReviewsPresenterInjector;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerReviewsComponent {
    // Returns a new builder; both setReviewsModule and setAppComponent must be called before
    // build.
    public static DaggerReviewsComponent.Builder builder() {
        return new DaggerReviewsComponent.Builder();
    }

    public static final class Builder {
        private ReviewsModule reviewsModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * A null module fails here with NullPointerException rather than later in build.
         */
        public Builder setReviewsModule(ReviewsModule reviewsModule) {
            this.reviewsModule = Preconditions.checkNotNull(reviewsModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Checks the module, then the AppComponent, and throws IllegalStateException for the first
         * unset one; each call makes a component with its own caches.
         */
        public ReviewsComponent build() {
            Preconditions.checkBuilderRequirement(reviewsModule, ReviewsModule.class);
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerReviewsComponent.ReviewsComponentImpl(reviewsModule, appComponent);
        }
    }

    // One instance per build call; every provider field is assigned once during construction and
    // only read afterwards.
    private static final class ReviewsComponentImpl implements ReviewsComponent {
        private final DaggerReviewsComponent.ReviewsComponentImpl self = this;
        private Provider<CartQuantityStore> cartQuantityStore;
        private Provider<ProductRepository> productRepository;
        private Provider<RemoteConfigRepository2> remoteConfigRepository2;
        private Provider<ConsentManagerRepository> consentManagerRepository;
        /**
         * Cached flag: the module computes it from remote config and consent manager on first
         * need, and the value then stays fixed for this component's life even if those inputs
         * change.
         */
        private Provider<Boolean> reviewsFlag;
        private Provider<PromotionProductStore> promotionProductStoreFactory;
        /**
         * Cached store; the raw cast keeps the PromotionProductStore wrapper under the
         * PromotionProductSource type.
         */
        private Provider<PromotionProductSource> promotionProductStore;
        private Provider<LocationManager2> locationManager2;
        private Provider<CartInteractor> cartInteractor;
        private Provider<FirebaseTracker> coopFirebaseAnalytics;
        private Provider<RichRelevanceCartTracker> richRelevanceCartTrackerProvider;
        /**
         * Cached cart tracker, shared through the cart presenter factory.
         */
        private Provider<CartTracker> richRelevanceCartTracker;
        private Provider<VibratorHelper> vibratorHelper;
        private Provider<CartPresenter> cartPresenterFactory;
        /**
         * Cached cart presenter, held under the CartOperations type and passed to the PriroVan
         * presenter factory.
         */
        private Provider<CartOperations> cartPresenter;
        private Provider<PriroVanPresenter> priroVanPresenterFactory;
        /**
         * Cached top-level presenter handed to each ReviewsFragment this component injects.
         */
        private Provider<ProductListControl> priroVanPresenter;
        private final AppComponent appComponent;
        private ReviewsComponentImpl(ReviewsModule reviewsModuleParam,
                AppComponent appComponentParam) {
            appComponent = appComponentParam;
            initialize(reviewsModuleParam, appComponentParam);
        }

        /**
         * Assignment order follows dependencies, because each factory keeps the provider fields as
         * they are when it is created. The flag needs remoteConfigRepository2 and
         * consentManagerRepository, and the store needs the flag. The cart presenter needs the
         * cart tracker, and the PriroVan presenter needs both the store and the cart presenter.
         * Moving a factory above one of its inputs would hand it null.
         */
        @SuppressWarnings("unchecked")
        private void initialize(final ReviewsModule reviewsModuleParam,
                final AppComponent appComponentParam) {
            cartQuantityStore = new DaggerReviewsComponent.ReviewsComponentImpl.CartQuantityStoreProvider(appComponentParam);
            productRepository = new DaggerReviewsComponent.ReviewsComponentImpl.ProductRepositoryProvider(appComponentParam);
            remoteConfigRepository2 = new DaggerReviewsComponent.ReviewsComponentImpl.RemoteConfigRepository2Provider(appComponentParam);
            consentManagerRepository = new DaggerReviewsComponent.ReviewsComponentImpl.ConsentManagerRepositoryProvider(appComponentParam);
            // FlagProvider evaluates on every call, so this DoubleCheck wrapper is what limits the
            // module check to once per component.
            reviewsFlag = DoubleCheck.provider((Provider) FlagProvider.create(reviewsModuleParam, remoteConfigRepository2, consentManagerRepository));
            promotionProductStoreFactory = PromotionProductStoreFactory.create(cartQuantityStore, productRepository, remoteConfigRepository2, reviewsFlag);
            promotionProductStore = DoubleCheck.provider((Provider) promotionProductStoreFactory);
            locationManager2 = new DaggerReviewsComponent.ReviewsComponentImpl.LocationManager2Provider(appComponentParam);
            cartInteractor = new DaggerReviewsComponent.ReviewsComponentImpl.CartInteractorProvider(appComponentParam);
            coopFirebaseAnalytics = new DaggerReviewsComponent.ReviewsComponentImpl.CoopFirebaseAnalyticsProvider(appComponentParam);
            // The cart tracker reuses cartQuantityStore and productRepository, the same adapters
            // given to the promotion store.
            richRelevanceCartTrackerProvider = RichRelevanceCartTrackerFactory.create(locationManager2, cartInteractor, cartQuantityStore, productRepository, coopFirebaseAnalytics);
            richRelevanceCartTracker = DoubleCheck.provider((Provider) richRelevanceCartTrackerProvider);
            vibratorHelper = new DaggerReviewsComponent.ReviewsComponentImpl.VibratorHelperProvider(appComponentParam);
            // remoteConfigRepository2 is shared here with the flag and the promotion store.
            cartPresenterFactory = CartPresenterFactory.create(richRelevanceCartTracker, coopFirebaseAnalytics, vibratorHelper, remoteConfigRepository2);
            cartPresenter = DoubleCheck.provider((Provider) cartPresenterFactory);
            priroVanPresenterFactory = PriroVanPresenterFactory.create(promotionProductStore, cartPresenter, coopFirebaseAnalytics);
            priroVanPresenter = DoubleCheck.provider((Provider) priroVanPresenterFactory);
        }

        @Override
        public void inject(ReviewsFragment target) {
            injectReviews(target);
        }

        private ReviewsFragment injectReviews(ReviewsFragment instance) {
            // The event logger is read directly from the AppComponent at each injection; a null
            // tracker throws NullPointerException.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
            // The first injection builds the flag, store, cart tracker and cart presenter as
            // needed, then the PriroVan presenter; later injections reuse that presenter.
            ReviewsPresenterInjector.injectPresenter(instance, priroVanPresenter.get());
            return instance;
        }

        /**
         * The adapters below share one pattern: each keeps the AppComponent, calls one getter on
         * every get(), and throws NullPointerException if that getter returns null. This one feeds
         * both the promotion store and the cart tracker.
         */
        private static final class CartQuantityStoreProvider implements Provider<CartQuantityStore> {
            private final AppComponent appComponent;

            CartQuantityStoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartQuantityStore get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getCartQuantityStore());
            }
        }

        /**
         * Also feeds both the promotion store and the cart tracker.
         */
        private static final class ProductRepositoryProvider implements Provider<ProductRepository> {
            private final AppComponent appComponent;

            ProductRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ProductRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getProductRepository());
            }
        }

        /**
         * Reads getRemoteConfigRepository, which is used by the flag, the promotion store and the
         * cart presenter.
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
         * Used only to compute the reviews flag.
         */
        private static final class ConsentManagerRepositoryProvider implements Provider<ConsentManagerRepository> {
            private final AppComponent appComponent;

            ConsentManagerRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ConsentManagerRepository get() {
                return Preconditions.checkNotNullFromComponent(appComponent.getConsentManagerRepository());
            }
        }

        /**
         * Reads getLocationManager for the cart tracker.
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
         * Used only by the cart tracker factory.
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
         * This tracker adapter feeds the cart tracker, cart presenter and PriroVan presenter
         * factories.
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
         * Used only by the cart presenter factory.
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
