/*
 * Builds the injector for PeldaLixDetailFragment from an ExternalOfferDetailModule and an
 * AppComponent. Component getters are wrapped in small providers and combined into an
 * OfferListRepository, then with a tracker and the module's PeldaLix into a PeldaLixPresenter
 * exposed as OfferActionListener. inject writes an event logger and that listener into the
 * fragment; the repository, PeldaLix and listener are each built once per component through
 * DoubleCheck.
 */
package app.injector.peldalix;

import injection.ExternalOfferDetailModule;
import app.cart4.OfferRepository;
import app.cart4.ShoppingListRepository;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.offers.repository.PeldaLixPresenter;
import app.offers.repository.PeldaLixPresenterFactory;
import app.offers.repository.OfferActionListener;
import app.offers.repository.OfferListRepository;
import app.offers.repository.OfferListRepositoryImpl;
import app.offers.repository.OfferListRepositoryImplFactory;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ui.offers.PeldaLixDetailFragmentInjector;

import se.ixvalor.coop.feature.profilenavigation.externalofferdetail.PeldaLixDetailFragment;
import se.ixvalor.data.offers.PeldaLix;

public final class PeldaLixDetailComponentFactory {
    public static PeldaLixDetailComponentBuilder builder() {
        return new PeldaLixDetailComponentBuilder();
    }

    /**
     * Both setters must be called before build; the order between them does not matter.
     */
    public static final class PeldaLixDetailComponentBuilder {
        private ExternalOfferDetailModule module;

        private AppComponent component;

        private PeldaLixDetailComponentBuilder() {
        }

        public PeldaLixDetailComponentBuilder setModule(ExternalOfferDetailModule module) {
            // Rejects null immediately with NullPointerException.
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public PeldaLixDetailComponentBuilder setComponent(AppComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }

        public PeldaLixDetailComponent build() {
            // Either missing input makes build throw IllegalStateException naming the absent type,
            // with the module checked first.
            Preconditions.checkBuilderRequirement(module, ExternalOfferDetailModule.class);
            Preconditions.checkBuilderRequirement(component, AppComponent.class);
            return new PeldaLixDetailComponentImpl(module, component);
        }
    }

    /**
     * One instance per built component; initialize runs once in the constructor and its providers
     * serve every inject call.
     */
    private static final class PeldaLixDetailComponentImpl implements PeldaLixDetailComponent {
        private final AppComponent component;

        private Provider<OfferRepository> detailProvider;

        private Provider<ShoppingListRepository> offerProvider;

        private Provider<OfferListRepositoryImpl> offerListRepositoryImpl;

        private Provider<OfferListRepository> offerListRepository;

        private Provider<FirebaseTracker> analyticsProvider;

        private Provider<PeldaLix> peldaLixProvider;

        private Provider<PeldaLixPresenter> peldaLixPresenterProvider;

        private Provider<OfferActionListener> offerActionListener;

        private final PeldaLixDetailComponentImpl componentSelf = this;

        private PeldaLixDetailComponentImpl(ExternalOfferDetailModule module, AppComponent component) {
            this.component = component;
            initialize(module, component);
        }

        private static final class DetailProvider implements Provider<OfferRepository> {
            private final AppComponent component;

            DetailProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public OfferRepository get() {
                return Preconditions.checkNotNullFromComponent(component.getOfferRepository());
            }
        }

        private static final class OfferProvider implements Provider<ShoppingListRepository> {
            private final AppComponent component;

            OfferProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public ShoppingListRepository get() {
                return Preconditions.checkNotNullFromComponent(component.getShoppingListRepository());
            }
        }

        /**
         * Supplies the FirebaseTracker from the component; it backs analyticsProvider.
         */
        private static final class CustomerProvider implements Provider<FirebaseTracker> {
            private final AppComponent component;

            CustomerProvider(AppComponent component) {
                this.component = component;
            }

            @Override
            public FirebaseTracker get() {
                // A null from the component throws NullPointerException here.
                return Preconditions.checkNotNullFromComponent(component.getFirebaseTracker());
            }
        }

        /**
         * Providers are created in dependency order because each factory call takes the references
         * built just before it.
         */
        private void initialize(ExternalOfferDetailModule module, AppComponent component) {
            this.detailProvider = new DetailProvider(component);
            OfferProvider offerProviderRef = new OfferProvider(component);
            this.offerProvider = offerProviderRef;
            this.offerListRepositoryImpl = OfferListRepositoryImplFactory.of(detailProvider, offerProviderRef);
            // Memoized so every listener in this component shares one repository; the raw cast
            // exposes the implementation provider as OfferListRepository.
            Provider<OfferListRepository> offerListRepositoryRef = DoubleCheck.provider((Provider) offerListRepositoryImpl);
            this.offerListRepository = offerListRepositoryRef;
            this.analyticsProvider = new CustomerProvider(component);
            // module.getPeldaLix is therefore called on the first get, and that result is reused
            // afterwards.
            Provider<PeldaLix> peldaLixRef = DoubleCheck.provider(PeldaLixFactory.create(module));
            this.peldaLixProvider = peldaLixRef;
            // The presenter factory receives the memoized repository and PeldaLix, but the tracker
            // provider is not memoized, so the tracker is read from the component whenever a
            // presenter is built.
            this.peldaLixPresenterProvider = PeldaLixPresenterFactory.of(offerListRepositoryRef, analyticsProvider, peldaLixRef);
            // Memoized: the first get builds the presenter and later injections reuse it as the
            // OfferActionListener.
            this.offerActionListener = DoubleCheck.provider((Provider) peldaLixPresenterProvider);
        }

        private PeldaLixDetailFragment injectFields(PeldaLixDetailFragment instance) {
            // The event logger is fetched from the component directly, separately from
            // analyticsProvider; both call getFirebaseTracker.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(component.getFirebaseTracker()));
            // The first call here builds the repository, PeldaLix and presenter chain.
            PeldaLixDetailFragmentInjector.injectListener(instance, offerActionListener.get());
            return instance;
        }

        @Override
        public void inject(PeldaLixDetailFragment fragment) {
            injectFields(fragment);
        }
    }
}
