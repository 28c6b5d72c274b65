/*
 * Dagger component that injects ShoppingListSharingInfoFragment. A Builder requires an
 * AppComponent and builds SharingInfoComponentImpl, which wires a chain of providers: the account
 * repository from AppComponent feeds SharingInfoModelImpl, which in turn feeds
 * SharingInfoPresenterImpl. The model and presenter providers are wrapped in DoubleCheck, so each
 * component instance creates at most one of each. inject() first sets the fragment's
 * FirebaseTracker and then its presenter.
 */
package app.sharinginfo;

import app.cart4.AccountRepository;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.sharing.SharingInfoModel;
import app.sharing.SharingInfoModelImpl;
import app.sharing.SharingInfoModelImplFactory;
import app.sharing.SharingInfoPresenter;
import app.sharing.SharingInfoPresenterImpl;
import app.sharing.SharingInfoPresenterImplFactory;
import app.sharingfragment.SharingInfoFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo.ShoppingListSharingInfoFragment;
import javax.inject.Provider;

public final class DaggerSharingInfoComponent {
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Call setAppComponent before build(); the builder holds no other state.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            // A null value is rejected right away with a NullPointerException, so build() only has
            // to catch a setter that was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public SharingInfoComponent build() {
            // Fails with IllegalStateException if setAppComponent was never called, before any
            // provider is wired.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new SharingInfoComponentImpl(appComponent);
        }
    }

    /**
     * Reads the account repository from AppComponent on every get() without keeping it; reuse
     * downstream comes from the DoubleCheck wrappers.
     */
    private static final class ApiServiceProvider implements Provider<AccountRepository> {
        private final AppComponent appComponent;

        ApiServiceProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AccountRepository get() {
            // Throws a NullPointerException if AppComponent returns null for this binding.
            return Preconditions.checkNotNullFromComponent(appComponent.getAccountRepository());
        }
    }

    private static final class SharingInfoComponentImpl implements SharingInfoComponent {
        private final SharingInfoComponentImpl self = this;

        private final AppComponent appComponent;

        private Provider<AccountRepository> apiProvider;

        private Provider<SharingInfoModelImpl> repositoryProvider;

        private Provider<SharingInfoModel> sourceProvider;

        private Provider<SharingInfoPresenterImpl> adapterProvider;

        private Provider<SharingInfoPresenter> presenterProvider;

        /**
         * The AppComponent is kept in a field because injectFragment later reads the
         * FirebaseTracker from it.
         */
        private SharingInfoComponentImpl(AppComponent appComponentParam) {
            this.appComponent = appComponentParam;
            initialize(appComponentParam);
        }

        /**
         * Order matters: each provider is built from the one created just before it, so moving a
         * line up would pass a still-null field into a factory.
         */
        private void initialize(final AppComponent appComponentParam) {
            this.apiProvider = new ApiServiceProvider(appComponentParam);
            this.repositoryProvider = SharingInfoModelImplFactory.create(apiProvider);
            // DoubleCheck.provider keeps the first model it builds, so every presenter from this
            // component shares one model. The raw cast lets the implementation's provider serve as
            // the interface type.
            this.sourceProvider = DoubleCheck.provider((Provider) repositoryProvider);
            this.adapterProvider = SharingInfoPresenterImplFactory.create(sourceProvider);
            // The presenter is memoized the same way, so repeated inject() calls on one component
            // hand every fragment the same presenter.
            this.presenterProvider = DoubleCheck.provider((Provider) adapterProvider);
        }

        @Override
        public void inject(ShoppingListSharingInfoFragment fragment) {
            injectFragment(fragment);
        }

        /**
         * The tracker is set before the presenter. The tracker is fetched from AppComponent on
         * each injection, while the presenter comes from the memoized provider.
         */
        private ShoppingListSharingInfoFragment injectFragment(ShoppingListSharingInfoFragment instance) {
            FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
            SharingInfoFragmentInjector.injectPresenter(instance, this.presenterProvider.get());
            return instance;
        }
    }
}
