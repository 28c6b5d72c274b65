/*
 * Wires MainActivity's dependencies: a Builder takes the app-wide AppComponent, and build() pairs
 * it with an IdentityServerModule and returns MainComponentImpl as a MainActivityInjector. On
 * construction the implementation builds a provider graph in initialize(). Most entries are thin
 * adapters that read one object from AppComponent, then factories are composed for HomeSourceImpl,
 * a deep link resolver, BootstrapUseCase and MainPresenter. inject(MainActivity) writes five
 * members into the activity: four are read straight from AppComponent and the navigator comes from
 * a memoized MainPresenter provider. Every activity injected through one component therefore
 * shares that presenter.
 */
package app.main;

import app.cart4.AnnouncementRepository;
import app.cart4.AccountRepository2;
import app.cart4.CartInteractor;
import app.cart4.ConsentManagerRepository;
import app.cart4.DynamicYieldEvents;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OfferRepository;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;

import app.core.ActivityMembersInjector;
import app.core.AppVersionInfo;
import app.core.DeepLinkResolver;
import app.core.ModelMembersInjector;

import app.di.AppComponent;
import app.di.context.AppPreferences;
import app.di.main.MainActivity_MembersInjector2;

import app.home2.HomeSourceImpl;
import app.home2.HomeView;
import app.home2.MainPresenter;
import app.home2.RepositoryFactory;
import app.home2.ScanAndPayView;
import app.home2.ViewModelFactory;

import app.screen.FirebaseTracker;

import bootstrap.BootstrapUseCase;
import bootstrap.PresenterFactory;

import com.google.android.play.core.appupdate.AppUpdateManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import se.ixvalor.coop.feature.main.MainActivity;

import javax.inject.Provider;

public final class DaggerMainComponent {

    /**
     * Collects the component's inputs; only the AppComponent is required, and it must be set
     * before build().
     */
    public static final class Builder {
        private AppComponent appComponent;
        private IdentityServerModule identityServerModule;

        private Builder() {
        }

        /**
         * checkNotNull rejects null at once, so a missing component fails here rather than inside
         * the graph; returns this for chaining.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * No method in this builder sets identityServerModule, so the null check always creates a
         * new module. checkBuilderRequirement then throws IllegalStateException if appComponent()
         * was never called.
         */
        public MainActivityInjector build() {
            if (this.identityServerModule == null) {
                this.identityServerModule = new IdentityServerModule();
            }
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new MainComponentImpl(this.identityServerModule, this.appComponent);
        }
    }

    /**
     * Holds the provider graph for one component instance. Providers wrapped by DoubleCheck cache
     * their first result for the life of this instance, while the other providers return whatever
     * AppComponent or their factories give on each call.
     */
    private static final class MainComponentImpl implements MainActivityInjector {
        private final AppComponent appComponent;
        private Provider<BootstrapUseCase> bootstrapUseCaseProvider;
        private Provider<AppVersionInfo> appVersionInfoProvider;
        private Provider<AppPreferences> appPreferencesProvider;
        private Provider<AppUpdateManager> ccClientProvider;
        private Provider<ConsentManagerRepository> consentManagerRepositoryProvider;
        private Provider<CartInteractor> cartInteractorProvider;
        private Provider<AccountRepository2> accountRepositoryProvider;
        private Provider<ProductRepository> productRepositoryProvider;
        private Provider<DeepLinkResolver> deepLinkResolverProvider;
        private Provider<AnnouncementRepository> announcementRepositoryProvider;
        private Provider<StoreConfigRepository> storeConfigRepositoryProvider;
        private final MainComponentImpl self;
        private Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;
        private Provider<HomeSourceImpl> homeSourceImplProvider;
        private Provider<LoginManager> loginManagerProvider;
        private Provider<MainPresenter> mainPresenterProvider;
        private Provider<DynamicYieldEvents> dynamicYieldEventsProvider;
        private Provider<LocationManager2> locationManagerProvider;
        private Provider<FirebaseTracker> firebaseAnalyticsProvider;
        private Provider<HomeView> homeViewProvider;
        private Provider<OfferRepository> offerRepositoryProvider;
        private Provider<ScanAndPayView> scanAndPayViewProvider;

        /**
         * Each nested provider class below follows one pattern: it keeps the AppComponent and, on
         * every get(), returns one of its objects after checkNotNullFromComponent, which throws if
         * the component yields null. These adapters cache nothing themselves.
         */
        private static final class AccountRepositoryProvider implements Provider<AccountRepository2> {
            private final AppComponent appComponent;

            AccountRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AccountRepository2 get() {
                // Reads getAuthRepository(); this AccountRepository2 feeds both HomeSourceImpl and
                // the deep link resolver factory.
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository());
            }
        }

        private static final class AnnouncementRepositoryProvider implements Provider<AnnouncementRepository> {
            private final AppComponent appComponent;

            AnnouncementRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AnnouncementRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAnnouncementRepository());
            }
        }

        private static final class AppPreferencesProvider implements Provider<AppPreferences> {
            private final AppComponent appComponent;

            AppPreferencesProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppPreferences get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences());
            }
        }

        private static final class AppVersionInfoProvider implements Provider<AppVersionInfo> {
            private final AppComponent appComponent;

            AppVersionInfoProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppVersionInfo get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAppVersionInfo());
            }
        }

        private static final class CartInteractorProvider implements Provider<CartInteractor> {
            private final AppComponent appComponent;

            CartInteractorProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCartInteractor());
            }
        }

        /**
         * Supplies the AppUpdateManager returned by getAppServiceClient(); the same accessor feeds
         * injectSettings in injectMainActivity.
         */
        private static final class CcClientProvider implements Provider<AppUpdateManager> {
            private final AppComponent appComponent;

            CcClientProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public AppUpdateManager get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getAppServiceClient());
            }
        }

        private static final class ConsentManagerRepositoryProvider implements Provider<ConsentManagerRepository> {
            private final AppComponent appComponent;

            ConsentManagerRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ConsentManagerRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getConsentManagerRepository());
            }
        }

        private static final class DynamicYieldEventsProvider implements Provider<DynamicYieldEvents> {
            private final AppComponent appComponent;

            DynamicYieldEventsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public DynamicYieldEvents get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getDynamicYieldEvents());
            }
        }

        private static final class LocationManagerProvider implements Provider<LocationManager2> {
            private final AppComponent appComponent;

            LocationManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationManager2 get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getLocationManager());
            }
        }

        /**
         * Supplies StoreConfigRepository from getStoreConfigsRepository(); initialize stores it in
         * storeConfigRepositoryProvider for HomeSourceImpl.
         */
        private static final class LoyaltyRepositoryProvider implements Provider<StoreConfigRepository> {
            private final AppComponent appComponent;

            LoyaltyRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public StoreConfigRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getStoreConfigsRepository());
            }
        }

        /**
         * Supplies the FirebaseTracker; initialize passes it to the BootstrapUseCase factory as
         * firebaseAnalyticsProvider.
         */
        private static final class NotificationManagerImplProvider implements Provider<FirebaseTracker> {
            private final AppComponent appComponent;

            NotificationManagerImplProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FirebaseTracker get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker());
            }
        }

        private static final class OfferRepositoryProvider implements Provider<OfferRepository> {
            private final AppComponent appComponent;

            OfferRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public OfferRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getOfferRepository());
            }
        }

        private static final class ProductRepositoryProvider implements Provider<ProductRepository> {
            private final AppComponent appComponent;

            ProductRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ProductRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getProductRepository());
            }
        }

        private static final class RemoteConfigRepositoryProvider implements Provider<RemoteConfigRepository2> {
            private final AppComponent appComponent;

            RemoteConfigRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RemoteConfigRepository2 get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteConfigRepository());
            }
        }

        /**
         * Supplies the LoginManager from getLoginManager(); it feeds both HomeSourceImpl and
         * BootstrapUseCase.
         */
        private static final class ShoppingListRepositoryProvider implements Provider<LoginManager> {
            private final AppComponent appComponent;

            ShoppingListRepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LoginManager get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getLoginManager());
            }
        }

        /**
         * Fields must be assigned in this order because each create() call captures the provider
         * objects it is given at that moment. A provider used as an argument has to be set first,
         * or the factory would hold null.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void initialize(IdentityServerModule identityServerModule, AppComponent appComponent) {
            // The ten adapters assigned here, from location through app version, are exactly the
            // arguments of RepositoryFactory.create that follows them.
            this.locationManagerProvider = new LocationManagerProvider(appComponent);
            this.loginManagerProvider = new ShoppingListRepositoryProvider(appComponent);
            this.accountRepositoryProvider = new AccountRepositoryProvider(appComponent);
            this.appPreferencesProvider = new AppPreferencesProvider(appComponent);
            this.remoteConfigRepositoryProvider = new RemoteConfigRepositoryProvider(appComponent);
            this.storeConfigRepositoryProvider = new LoyaltyRepositoryProvider(appComponent);
            this.announcementRepositoryProvider = new AnnouncementRepositoryProvider(appComponent);
            this.offerRepositoryProvider = new OfferRepositoryProvider(appComponent);
            this.cartInteractorProvider = new CartInteractorProvider(appComponent);
            this.appVersionInfoProvider = new AppVersionInfoProvider(appComponent);
            // This factory does not cache HomeSourceImpl. The DoubleCheck wrapper below does,
            // which makes one HomeSourceImpl shared by each MainPresenter built from
            // mainPresenterProvider.
            this.homeSourceImplProvider = RepositoryFactory.create(this.locationManagerProvider, this.loginManagerProvider, this.accountRepositoryProvider, this.appPreferencesProvider, this.remoteConfigRepositoryProvider, this.storeConfigRepositoryProvider, this.announcementRepositoryProvider, this.offerRepositoryProvider, this.cartInteractorProvider, this.appVersionInfoProvider);
            // the implementation is bound to its interface type, hence the raw provider
            this.scanAndPayViewProvider = DoubleCheck.provider((Provider) this.homeSourceImplProvider);
            this.ccClientProvider = new CcClientProvider(appComponent);
            // DoubleCheck makes the resolver one instance per component: the first get() runs the
            // module method with the current AccountRepository2, and later calls reuse that
            // result.
            this.deepLinkResolverProvider = DoubleCheck.provider(MainServiceFactory.create(identityServerModule, this.accountRepositoryProvider));
            this.consentManagerRepositoryProvider = new ConsentManagerRepositoryProvider(appComponent);
            this.firebaseAnalyticsProvider = new NotificationManagerImplProvider(appComponent);
            this.productRepositoryProvider = new ProductRepositoryProvider(appComponent);
            this.dynamicYieldEventsProvider = new DynamicYieldEventsProvider(appComponent);
            // Seven providers feed BootstrapUseCase, reusing the preferences, remote config and
            // login manager adapters already made for HomeSourceImpl. This provider is not wrapped
            // in DoubleCheck here.
            this.bootstrapUseCaseProvider = PresenterFactory.create(this.consentManagerRepositoryProvider, this.firebaseAnalyticsProvider, this.appPreferencesProvider, this.productRepositoryProvider, this.remoteConfigRepositoryProvider, this.loginManagerProvider, this.dynamicYieldEventsProvider);
            // MainPresenter receives the cached ScanAndPayView (the HomeSourceImpl), the update
            // manager adapter, the cached resolver and the BootstrapUseCase provider.
            this.mainPresenterProvider = ViewModelFactory.create(this.scanAndPayViewProvider, this.ccClientProvider, this.deepLinkResolverProvider, this.bootstrapUseCaseProvider);
            // Caching MainPresenter under the HomeView type means the first injection builds it,
            // and each later injectMainActivity call on this component gets the same object as its
            // navigator.
            this.homeViewProvider = DoubleCheck.provider((Provider) this.mainPresenterProvider);
        }

        /**
         * Sets appComponent before calling initialize, so all state is in place once the
         * constructor returns; only Builder.build calls this.
         */
        private MainComponentImpl(IdentityServerModule identityServerModule, AppComponent appComponent) {
            this.self = this;
            this.appComponent = appComponent;
            initialize(identityServerModule, appComponent);
        }

        @Override
        public void inject(MainActivity mainActivity) {
            injectMainActivity(mainActivity);
        }

        /**
         * Every dependency except the navigator is read from AppComponent directly rather than
         * through the adapter fields. Each is null-checked, so a missing binding throws during
         * injection and leaves the members set so far in place. Returns the same activity passed
         * in.
         */
        private MainActivity injectMainActivity(MainActivity mainActivity) {
            ActivityMembersInjector.injectEventLogger(mainActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
            ModelMembersInjector.injectRepository(mainActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences()));
            MainActivity_MembersInjector2.injectCache(mainActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteConfigRepository()));
            // homeViewProvider is memoized, so repeated injections share one MainPresenter; the
            // first call here is where that presenter is built.
            MainActivity_MembersInjector2.injectNavigator(mainActivity, this.homeViewProvider.get());
            MainActivity_MembersInjector2.injectSettings(mainActivity, Preconditions.checkNotNullFromComponent(this.appComponent.getAppServiceClient()));
            return mainActivity;
        }
    }

    /**
     * Entry point for creating a component, since the Builder constructor is private.
     */
    public static Builder builder() {
        return new Builder();
    }
}
