/*
 * Builds the dependency graph that fills a MyOffersFragment with an event logger and a
 * ShoppingListOffersCallbacks object. The builder requires an AppComponent. The impl wraps five
 * AppComponent getters in lookup providers and passes them all to ShoppingListOffersFactory. It
 * then builds the presenter on the scoped offers provider. onFragmentReady is the entry point, and
 * it pushes the tracker and the scoped presenter into the fragment.
 */
package app.myoffers;

import app.cart4.AccountRepository2;
import app.cart4.LoginManager;
import app.cart4.OfferRepository;
import app.cart4.ShoppingListRepository;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.di.context.AppPreferences;
import app.offers2.MyOffersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import myoffers.presenter.MyOffersPresenter;
import myoffers.presenter.MyOffersPresenterFactory;
import myoffers.presenter.ShoppingListOffers;
import myoffers.presenter.ShoppingListOffersCallbacks;
import myoffers.presenter.ShoppingListOffersFactory;
import myoffers.presenter.ShoppingListOffersImpl;
import se.ixvalor.coop.feature.offersnavigation.offers.myoffers.MyOffersFragment;
import javax.inject.Provider;

/**
 * Graph for MyOffersFragment. The interactor and the presenter each get their own DoubleCheck.provider
 * wrapping.
 */
public final class MyOffersComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private AppComponent appComponent;

		private Builder() {
		}

		public Builder setAppComponent(AppComponent appComponent) {
			// checkNotNull throws NullPointerException immediately for a null argument. A second
			// call replaces the stored component.
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public MyOffersFragmentCallback build() {
			// Throws IllegalStateException if setAppComponent was never called, so the impl always
			// starts with a non-null AppComponent.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new MyOffersComponentImpl(appComponent);
		}
	}

	/**
	 * This and the four providers after it each call one AppComponent getter on every get(). This
	 * one's getter is getAuthRepository. A null from any getter throws NullPointerException at
	 * that moment, not at build().
	 */
	private static final class SessionFactory implements Provider<AccountRepository2> {
		private final AppComponent appComponent;

		SessionFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public AccountRepository2 get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getAuthRepository());
		}
	}

	private static final class ContextFactory implements Provider<LoginManager> {
		private final AppComponent appComponent;

		ContextFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public LoginManager get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getLoginManager());
		}
	}

	private static final class ProfileFactory implements Provider<AppPreferences> {
		private final AppComponent appComponent;

		ProfileFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public AppPreferences get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getAppPreferences());
		}
	}

	private static final class OffersFactory implements Provider<OfferRepository> {
		private final AppComponent appComponent;

		OffersFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public OfferRepository get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getOfferRepository());
		}
	}

	private static final class CartFactory implements Provider<ShoppingListRepository> {
		private final AppComponent appComponent;

		CartFactory(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public ShoppingListRepository get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getShoppingListRepository());
		}
	}

	private static final class MyOffersComponentImpl implements MyOffersFragmentCallback {
		private final MyOffersComponentImpl component = this;

		private Provider<AccountRepository2> sessionProvider;

		private Provider<LoginManager> contextProvider;

		private Provider<AppPreferences> profileProvider;

		private Provider<OfferRepository> offersProvider;

		private Provider<ShoppingListRepository> cartProvider;

		private Provider<ShoppingListOffersImpl> repositoryProvider;

		private Provider<ShoppingListOffers> interactorProvider;

		private Provider<MyOffersPresenter> navigationProvider;

		private Provider<ShoppingListOffersCallbacks> viewModelProvider;

		private final AppComponent appComponent;

		@Override
		public void onFragmentReady(MyOffersFragment myOffersFragment) {
			// Injecting two fragments through the same component gives both the same callbacks
			// object, because viewModelProvider is a DoubleCheck. A component from another build()
			// has its own.
			this.injectMyOffersFragment(myOffersFragment);
		}

		private MyOffersComponentImpl(final AppComponent appComponent) {
			this.appComponent = appComponent;
			this.initialize(appComponent);
		}

		private void initialize(final AppComponent appComponent) {
			// All five lookup providers must be assigned before the factory call below, because
			// Java passes the fields' current values. Reordering would hand the factory null
			// providers.
			this.sessionProvider = new SessionFactory(appComponent);
			this.contextProvider = new ContextFactory(appComponent);
			this.profileProvider = new ProfileFactory(appComponent);
			this.offersProvider = new OffersFactory(appComponent);
			this.cartProvider = new CartFactory(appComponent);
			// None of these five inputs is scoped here. Only the combined offers object is scoped,
			// on the next line.
			this.repositoryProvider = ShoppingListOffersFactory.create(sessionProvider, contextProvider, profileProvider, offersProvider, cartProvider);
			this.interactorProvider = DoubleCheck.provider((Provider) this.repositoryProvider);
			// The presenter factory receives the scoped interactorProvider, not
			// repositoryProvider, so every MyOffersPresenter it creates shares one
			// ShoppingListOffersImpl.
			this.navigationProvider = MyOffersPresenterFactory.create(interactorProvider);
			// The raw cast stores the scoped Provider<MyOffersPresenter> as a
			// Provider<ShoppingListOffersCallbacks>. Generics are erased, so nothing is checked at
			// this point.
			this.viewModelProvider = DoubleCheck.provider((Provider) this.navigationProvider);
		}

		private MyOffersFragment injectMyOffersFragment(MyOffersFragment instance) {
			// The tracker is fetched from AppComponent on each injection, and a null result throws
			// before the callbacks are injected.
			FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
			MyOffersInjector.injectDependency(instance, this.viewModelProvider.get());
			return instance;
		}
	}
}
