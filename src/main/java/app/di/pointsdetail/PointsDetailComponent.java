/*
 * Builds the graph that injects an event logger and a presenter into
 * MyPointsProductDetailFragment. The Builder needs both a ReferenceHolder and an AppComponent
 * before build. initialize then wires the providers: a RalveVioRepository from the app component
 * feeds one shared PointRepository, and the holder's reference becomes a memoized product id.
 * Those two are combined into a single memoized MyPointsProductDetailPresenter. Each injectInto
 * call hands that same presenter, together with a freshly fetched FirebaseTracker, to the fragment
 * it is given.
 */
package app.di.pointsdetail;

import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.inject.repository.PointRepository;
import app.inject.repository.RepositoryWithKeyProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import pointsproduct.MyPointsProductDetailFragmentInjector;
import presentation.MyPointsProductDetailPresenter;
import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment;
import se.ixvalor.coop.repositories.RalveVioRepository;
import javax.inject.Provider;

public final class PointsDetailComponent {
    public static PointsDetailComponent.Builder newBuilder() {
        return new PointsDetailComponent.Builder();
    }

    private static final class PointsDetailComponentImpl implements MyPointsProductDetailInjector {
        private final PointsDetailComponent.PointsDetailComponentImpl self = this;

        private Provider<RalveVioRepository> repositoryProvider;

        private Provider<PointRepository> dataSourceProvider;

        /**
         * This is the shared, memoized view of dataSourceProvider; the presenter is built from
         * this field, not from the unscoped one.
         */
        private Provider<PointRepository> localSourceProvider;

        private Provider<String> productIdProvider;

        private Provider<MyPointsProductDetailPresenter> presenterProvider;

        private Provider<MyPointsProductDetailPresenter> presenterFactory;

        /**
         * Kept beyond initialize because injectMembers asks it for the FirebaseTracker on every
         * injection.
         */
        private final AppComponent appComponent;

        private PointsDetailComponentImpl(final ReferenceHolder dependencies, final AppComponent appComponent) {
            this.appComponent = appComponent;
            this.initialize(dependencies, appComponent);
        }

        /**
         * Each line depends on fields assigned above it, so the order cannot change without
         * passing null providers into create.
         */
        private void initialize(final ReferenceHolder dependencies, final AppComponent appComponent) {
            this.repositoryProvider = new PointsDetailComponent.PointsDetailComponentImpl.RepositoryProvider(appComponent);
            // The name is fully qualified because the nested RepositoryProvider class below
            // shadows the simple name; this factory turns the RalveVioRepository provider into a
            // PointRepository provider.
            this.dataSourceProvider = app.inject.repository.RepositoryProvider.create(this.repositoryProvider);
            // Memoized so that one PointRepository is shared within this component.
            this.localSourceProvider = DoubleCheck.provider(this.dataSourceProvider);
            // The value from the first getReference call is kept for the whole lifetime of the
            // component.
            this.productIdProvider = DoubleCheck.provider(ProductNameFactory.create(dependencies));
            this.presenterProvider = RepositoryWithKeyProvider.create(this.localSourceProvider, this.productIdProvider);
            // Memoized, so repeated injections receive the same presenter and therefore the
            // same product id.
            this.presenterFactory = DoubleCheck.provider(this.presenterProvider);
        }

        private MyPointsProductDetailFragment injectMembers(final MyPointsProductDetailFragment instance) {
            // The FirebaseTracker is fetched and null-checked on each injection and is not cached
            // in this component.
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
            MyPointsProductDetailFragmentInjector.injectPresenterFactory(instance, this.presenterFactory.get());
            return instance;
        }

        @Override
        public void injectInto(final MyPointsProductDetailFragment instance) {
            this.injectMembers(instance);
        }

        /**
         * Wraps the app component's RalveVioRepository getter as a lazy Provider and rejects a
         * null result.
         */
        private static final class RepositoryProvider implements Provider<RalveVioRepository> {
            private final AppComponent appComponent;

            RepositoryProvider(final AppComponent appComponent) {
                this.appComponent = appComponent;
            }

            @Override
            public RalveVioRepository get() {
                return Preconditions.checkNotNullFromComponent(this.appComponent.getRalveVioRepository());
            }
        }
    }

    public static final class Builder {
        private ReferenceHolder dependencies;

        private AppComponent appComponent;

        private Builder() {
        }

        public PointsDetailComponent.Builder setDependencies(final ReferenceHolder dependencies) {
            // Null is rejected here, at the call, rather than later during build.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public PointsDetailComponent.Builder setAppComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public MyPointsProductDetailInjector build() {
            // Both are checked in this order, and the first one still unset raises an
            // IllegalStateException naming its class.
            Preconditions.checkBuilderRequirement(this.dependencies, ReferenceHolder.class);
            Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
            return new PointsDetailComponent.PointsDetailComponentImpl(this.dependencies, this.appComponent);
        }
    }
}
