/*
 * Dagger-style wiring for two kinds of CalnoNorFragment. The builder requires an AppComponent and
 * takes an optional navigation section. ComponentImpl then builds providers: most re-read
 * AppComponent getters on each call, while the model and navigation presenter are cached once per
 * component. screenNavigatorBuilder creates a child builder that needs a navigation stack list.
 * The SubComponentImpl it produces reuses the parent's providers through static accessors and
 * caches its own browse API, cart tracker, cart presenter and browse logger once per child. Each
 * inject method sets the event logger first and then the cached presenter or logger.
 */
package productdetail.component;

import app.calnonor.CalnoNorModel;
import app.calnonor.CalnoNorModelImpl;
import app.calnonor.CalnoNorNavigationPresenter;
import app.calnonor.CalnoNorNavigationState;
import app.calnonor.CalnoNorPresenter;
import app.shop.calnonor.ProductFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import app.navigation.ScreenNavigator;
import app.navigation.ScreenName;

import browsedata.ProductBrowseApi;
import browsedata.ProductBrowseLoggerImpl;
import browsedata.ProductBrowseRepository;

import app.screen.FirebaseTracker;

import app.cart.CartOperations;
import app.cart.CartPresenter;
import app.cart.CartTracker;
import app.cart.CartPresenterFactory;
import app.cart.RichRelevanceCartTracker;
import app.cart.RichRelevanceCartTrackerFactory;

import app.di.AppComponent;

import java.util.List;

import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.LocationManager2;
import app.cart4.ProductRepository;
import app.cart4.RemoteConfigRepository2;

import javax.inject.Provider;

import app.core.FragmentMembersInjector;
import app.core.VibratorHelper;

import app.recipes.members.RecipeSearchMembersInjector;

public final class DaggerProductDetailComponent {
    /**
     * Every call starts a fresh builder, and each build makes an independent component with its
     * own cached objects.
     */
    public static CalnoNorComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Collects what a child component needs. Only the navigation stack is required, and the parent
     * component is fixed when this builder is created.
     */
    private static final class SubComponentBuilder implements ScreenNavigator.Builder {
        private List<? extends CalnoNorNavigationState> modules;
        private final ComponentImpl parent;

        private SubComponentBuilder(ComponentImpl parent) {
            this.parent = parent;
        }

        @Override
        @Deprecated
        public SubComponentBuilder withCalnoNorModule(ScreenName module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        @Override
        public SubComponentBuilder withNavigationStack(List<? extends CalnoNorNavigationState> modules) {
            this.modules = Preconditions.checkNotNull(modules);
            return this;
        }

        @Override
        public ScreenNavigator build() {
            // Throws IllegalStateException if withNavigationStack was never called.
            Preconditions.checkBuilderRequirement(this.modules, List.class);
            return new SubComponentImpl(this.parent, this.modules);
        }
    }

    private static final class Builder implements CalnoNorComponent.Builder {
        private AppComponent appComponent;
        private CalnoNorNavigationState.Section module;

        @Override
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public Builder module(CalnoNorNavigationState.Section module) {
            // Null is accepted and stored as is. The value later reaches the navigation presenter
            // through a provider that allows null.
            this.module = module;
            return this;
        }

        @Override
        public CalnoNorComponent build() {
            // appComponent is the one required input. build throws IllegalStateException if it was
            // never set.
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new ComponentImpl(this.appComponent, this.module);
        }
    }

    /**
     * Holds the parent-level providers. The static get accessors below expose them to child
     * components, which share these providers instead of building their own.
     */
    private static final class ComponentImpl implements CalnoNorComponent {
        private final AppComponent appComponent;
        private Provider<CalnoNorModelImpl> controllerProvider;
        private Provider<CalnoNorNavigationPresenter> adapterProvider;
        private Provider<LocationManager2> storeProvider;
        private Provider<RemoteConfigRepository2> apiProvider;
        private final ComponentImpl self;
        private Provider<ProductRepository> repositoryProvider;
        private Provider<VibratorHelper> settingsProvider;
        private Provider<FirebaseTracker> managerProvider;
        private Provider<CalnoNorPresenter> injectorProvider;
        private Provider<CalnoNorModel> gatewayProvider;
        private Provider<CartQuantityStore> serviceProvider;
        private Provider<CartInteractor> configProvider;
        private Provider<CalnoNorNavigationState.Section> moduleProvider;

        /**
         * Lambdas read provider fields only when called, but the DoubleCheck.provider calls read
         * the field right away. Each wrapped provider must therefore be assigned before the line
         * that wraps it.
         */
        private void initialize(AppComponent appComponent, CalnoNorNavigationState.Section module) {
            this.repositoryProvider = new RepositoryProvider(appComponent);
            this.controllerProvider = () -> new CalnoNorModelImpl(repositoryProvider.get());
            // DoubleCheck keeps the first CalnoNorModelImpl it builds and returns it from then on,
            // so every consumer in this component shares one model.
            this.gatewayProvider = DoubleCheck.provider((Provider) this.controllerProvider);
            // the module is optional on the builder, so it may be null
            this.moduleProvider = InstanceFactory.createNullable(module);
            this.adapterProvider = () -> new CalnoNorNavigationPresenter(gatewayProvider.get(), moduleProvider.get());
            // One CalnoNorNavigationPresenter per component, built on first use from the shared
            // model and the optional section, and handed to every fragment this component injects.
            this.injectorProvider = DoubleCheck.provider((Provider) this.adapterProvider);
            // These adapters cache nothing. Each get calls the AppComponent getter again and
            // throws NullPointerException if it returns null.
            this.serviceProvider = new ServiceProvider(appComponent);
            this.apiProvider = new ApiProvider(appComponent);
            this.storeProvider = new StoreProvider(appComponent);
            this.configProvider = new ConfigProvider(appComponent);
            this.managerProvider = new ManagerProvider(appComponent);
            this.settingsProvider = new SettingsProvider(appComponent);
        }

        /**
         * Static accessors give the child component access to the parent's private fields.
         */
        static AppComponent getAppComponent(ComponentImpl instance) {
            return instance.appComponent;
        }

        static Provider getConfigProvider(ComponentImpl instance) {
            return instance.configProvider;
        }

        static Provider getManagerProvider(ComponentImpl instance) {
            return instance.managerProvider;
        }

        static Provider getServiceProvider(ComponentImpl instance) {
            return instance.serviceProvider;
        }

        static Provider getRepositoryProvider(ComponentImpl instance) {
            return instance.repositoryProvider;
        }

        static Provider getApiProvider(ComponentImpl instance) {
            return instance.apiProvider;
        }

        static Provider getStoreProvider(ComponentImpl instance) {
            return instance.storeProvider;
        }

        static Provider getSettingsProvider(ComponentImpl instance) {
            return instance.settingsProvider;
        }

        /**
         * self and appComponent are set before initialize, which builds every provider, so the
         * component is fully wired once construction returns.
         */
        private ComponentImpl(AppComponent appComponent, CalnoNorNavigationState.Section module) {
            this.self = this;
            this.appComponent = appComponent;
            initialize(appComponent, module);
        }

        @Override
        public ScreenNavigator.Builder screenNavigatorBuilder() {
            // The new child builder captures this component, so the child builds its objects from
            // this component's providers.
            return new SubComponentBuilder(this.self);
        }

        /**
         * Reads the tracker from AppComponent on each injection, while the presenter comes from
         * the cached provider and is the same object for every fragment.
         */
        private app.recipes.members.CalnoNorFragment injectView(app.recipes.members.CalnoNorFragment instance) {
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
            RecipeSearchMembersInjector.injectDependency(instance, this.injectorProvider.get());
            return instance;
        }

        @Override
        public void inject(app.recipes.members.CalnoNorFragment fragment) {
            injectView(fragment);
        }

        /**
         * Like the other adapters below, this wraps a single AppComponent getter and checks the
         * result is not null.
         */
        private static final class RepositoryProvider implements Provider<ProductRepository> {
            private final AppComponent appComponent;

            RepositoryProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public ProductRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getProductRepository());
            }
        }

        private static final class ServiceProvider implements Provider<CartQuantityStore> {
            private final AppComponent appComponent;

            ServiceProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartQuantityStore get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCartQuantityStore());
            }
        }

        private static final class ApiProvider implements Provider<RemoteConfigRepository2> {
            private final AppComponent appComponent;

            ApiProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RemoteConfigRepository2 get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getRemoteConfigRepository());
            }
        }

        private static final class StoreProvider implements Provider<LocationManager2> {
            private final AppComponent appComponent;

            StoreProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public LocationManager2 get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getLocationManager());
            }
        }

        private static final class ConfigProvider implements Provider<CartInteractor> {
            private final AppComponent appComponent;

            ConfigProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public CartInteractor get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getCartInteractor());
            }
        }

        private static final class ManagerProvider implements Provider<FirebaseTracker> {
            private final AppComponent appComponent;

            ManagerProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public FirebaseTracker get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker());
            }
        }

        private static final class SettingsProvider implements Provider<VibratorHelper> {
            private final AppComponent appComponent;

            SettingsProvider(AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public VibratorHelper get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getVibratorHelper());
            }
        }
    }

    /**
     * A child component for one navigation stack. Its caches belong to this instance, so a second
     * child built from the same parent gets its own browse API, tracker, presenter and logger.
     */
    private static final class SubComponentImpl implements ScreenNavigator {
        private Provider<ProductBrowseRepository> engineProvider;
        private Provider<RichRelevanceCartTracker> fetcherProvider;
        private Provider<CartOperations> coordinatorProvider;
        private Provider<CartPresenter> pipelineProvider;
        private Provider<ProductBrowseApi> helperProvider;
        private Provider<CartTracker> cacheProvider;
        private Provider<app.calnonor2.CalnoNorPresenter> controllerProvider;
        private Provider<List<? extends CalnoNorNavigationState>> modulesProvider;
        private Provider<ProductBrowseLoggerImpl> handlerProvider;

        private final ComponentImpl parent;
        private final SubComponentImpl self = this;

        /**
         * The parent's providers are fully set up by the time a child exists, because the child
         * builder comes from a constructed parent. The factories here can therefore take the
         * parent's providers directly.
         */
        private void initialize(List<? extends CalnoNorNavigationState> modules) {
            this.helperProvider = () -> new ProductBrowseApi((CartQuantityStore) ComponentImpl.getServiceProvider(parent).get(), (ProductRepository) ComponentImpl.getRepositoryProvider(parent).get(), (RemoteConfigRepository2) ComponentImpl.getApiProvider(parent).get());
            // One browse API per child, built from the parent's cart quantity store, product
            // repository and remote config providers.
            this.engineProvider = DoubleCheck.provider((Provider) this.helperProvider);
            // create rejects null, but the builder has already checked the list.
            this.modulesProvider = InstanceFactory.create(modules);
            this.fetcherProvider = RichRelevanceCartTrackerFactory.create(ComponentImpl.getStoreProvider(parent), ComponentImpl.getConfigProvider(parent), ComponentImpl.getServiceProvider(parent), ComponentImpl.getRepositoryProvider(parent), ComponentImpl.getManagerProvider(parent));
            // One cart tracker per child. The factory above only describes how to build it; this
            // wrapper keeps the first result.
            this.cacheProvider = DoubleCheck.provider((Provider) this.fetcherProvider);
            // Takes the cached tracker provider, so cacheProvider must be assigned first, and
            // every cart presenter this child builds shares one tracker.
            this.pipelineProvider = CartPresenterFactory.create(this.cacheProvider, ComponentImpl.getManagerProvider(parent), ComponentImpl.getSettingsProvider(parent), ComponentImpl.getApiProvider(parent));
            this.coordinatorProvider = DoubleCheck.provider((Provider) this.pipelineProvider);
            this.handlerProvider = () -> new ProductBrowseLoggerImpl(engineProvider.get(), modulesProvider.get(), coordinatorProvider.get());
            // One browse logger per subcomponent, shared by every CalnoNorFragment it injects.
            this.controllerProvider = DoubleCheck.provider((Provider) this.handlerProvider);
        }

        @Override
        public void navigate(app.shop.calnonor.CalnoNorFragment fragment) {
            injectView(fragment);
        }

        /**
         * Sets the tracker from AppComponent first, then the child's single browse logger.
         */
        private app.shop.calnonor.CalnoNorFragment injectView(app.shop.calnonor.CalnoNorFragment instance) {
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(ComponentImpl.getAppComponent(parent).getFirebaseTracker()));
            ProductFragmentInjector.injectEventLogger(instance, this.controllerProvider.get());
            return instance;
        }

        /**
         * parent is assigned before initialize because the providers built there read it.
         */
        private SubComponentImpl(ComponentImpl parent, List<? extends CalnoNorNavigationState> modules) {
            this.parent = parent;
            initialize(modules);
        }
    }
}
