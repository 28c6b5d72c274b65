/*
 * Builds the injector for ReplaceProductsFragment from an AppComponent. The implementation wraps
 * two component getters in providers and feeds them to RepositoryFactory for a
 * CartProductRepository, then to PresenterFactory for a presenter exposed as ProductCartView;
 * accept writes an event logger and that view into each fragment. The repository and the view are
 * memoized, so one built component hands the same presenter to every fragment it injects.
 */
package app.injector.root;

import app.cart2.CartProductDecorator;
import app.cart4.CartInteractor;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import cart.replaceproducts.ReplaceProductsFragment;
import cart.replaceproducts.ReplaceProductsFragmentInjector;
import cart2.CartProductRepository;
import cart2.CartProductRepositoryImpl;
import cart2.PresenterFactory;
import cart2.ProductCartView;
import cart2.RepositoryFactory;
import cart2.ReplaceableProductsPresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ComponentFactory {
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    public static final class ComponentBuilder {
        private AppComponent component;

        private ComponentBuilder() {
        }

        public ComponentBuilder setComponent(AppComponent component) {
            // Null is rejected here with NullPointerException instead of at build.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public ReplaceProductsComponent build() {
            // Throws IllegalStateException if setComponent was never called.
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new ComponentImpl(component);
        }
    }

    /**
     * Owns the provider graph for one built component; it is assembled once in the constructor and
     * reused by every accept.
     */
    private static final class ComponentImpl implements ReplaceProductsComponent {
        private final AppComponent component;
        private Provider<CartProductDecorator> configProvider;
        private Provider<CartInteractor> serviceProvider;
        private Provider<CartProductRepositoryImpl> eventFactory;
        private Provider<CartProductRepository> optionsProvider;
        private Provider<ReplaceableProductsPresenter> wrapperProvider;
        private Provider<ProductCartView> sourceProvider;
        private final ComponentImpl componentSelf = this;

        private ComponentImpl(AppComponent component) {
            this.component = component;
            initialize(component);
        }

        /**
         * Reads the CartProductDecorator from the component's getProductPresenter on each get.
         */
        private static final class ConfigProvider implements Provider<CartProductDecorator> {
            private final AppComponent component;

            ConfigProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public CartProductDecorator get() {
                // A null from the component throws NullPointerException.
                return Preconditions.checkNotNullFromComponent(component.getProductPresenter());
            }
        }

        private static final class ServiceProvider implements Provider<CartInteractor> {
            private final AppComponent component;

            ServiceProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public CartInteractor get() {
                return Preconditions.checkNotNullFromComponent(component.getCartInteractor());
            }
        }

        /**
         * Creation order follows dependencies: the two adapters first, then the repository
         * provider that takes them, then the presenter provider that takes the memoized
         * repository.
         */
        private void initialize(AppComponent component) {
            this.configProvider = new ConfigProvider(component);
            ServiceProvider serviceProviderRef = new ServiceProvider(component);
            this.serviceProvider = serviceProviderRef;
            Provider<CartProductRepositoryImpl> repositoryImplRef = RepositoryFactory.of(configProvider, serviceProviderRef);
            this.eventFactory = repositoryImplRef;
            // DoubleCheck memoizes the repository so presenters share one instance; the raw cast
            // exposes the implementation provider under the CartProductRepository type.
            this.optionsProvider = DoubleCheck.provider((Provider) repositoryImplRef);
            Provider<ReplaceableProductsPresenter> presenterRef = PresenterFactory.of(optionsProvider);
            this.wrapperProvider = presenterRef;
            // Memoized again, so the first injected fragment triggers presenter construction and
            // later fragments reuse it as ProductCartView.
            this.sourceProvider = DoubleCheck.provider((Provider) presenterRef);
        }

        private ReplaceProductsFragment injectFields(ReplaceProductsFragment instance) {
            // The tracker comes straight from the component, and a null result throws before the
            // presenter is requested.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseTracker()));
            ReplaceProductsFragmentInjector.injectPresenter(instance, sourceProvider.get());
            return instance;
        }

        @Override
        public void accept(ReplaceProductsFragment instance) {
            injectFields(instance);
        }
    }
}
