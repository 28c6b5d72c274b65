/*
 * Builds a small dependency graph that fills a CartNavigationFragment with an event logger and a
 * CartPresenter. builder() collects an AppComponent, and build() checks it and passes it to
 * CartNavigationComponentImpl. The constructor wires three pass-through providers into
 * CheckoutCompleteNotifierFactory, then scopes the model and the presenter with DoubleCheck.
 * setListener pushes the tracker and the scoped presenter into the fragment. The only state is the
 * AppComponent and this provider chain, both fixed once the host is built.
 */
package app.cartnav;

import app.di.AppComponent;
import app.core.FragmentMembersInjector;
import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.screen.FirebaseTracker;
import cart.CartModel;
import cart.CartModelImpl;
import cart.CartPresenter;
import cart.CartPresenterImpl;
import cart.CheckoutCompleteNotifierFactory;
import cart.CheckoutViewModelFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import navigation.NavigationHandlerInjector;
import se.ixvalor.coop.feature.cartnavigation.CartNavigationFragment;
import javax.inject.Provider;

public final class CartNavigationComponent {
	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private AppComponent appComponent;

		private Builder() {
		}

		/**
		 * Passes the argument through Preconditions.checkNotNull before storing it. Calling this again
		 * replaces the earlier value.
		 */
		public Builder setAppComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}

		public CartNavigationHost build() {
			// Throws IllegalStateException when setAppComponent was never called, so an impl never
			// holds a null AppComponent.
			Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
			return new CartNavigationComponentImpl(appComponent);
		}
	}

	/**
	 * Calls its AppComponent getter on every get() rather than once at construction. If the getter
	 * returns null, get() throws NullPointerException. SessionProvider and CartProvider follow the
	 * same pattern with getLocationManager and getFirebaseTracker.
	 */
	private static final class ContextProvider implements Provider<CartInteractor> {
		private final AppComponent appComponent;

		ContextProvider(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public CartInteractor get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getCartInteractor());
		}
	}

	private static final class SessionProvider implements Provider<LocationManager2> {
		private final AppComponent appComponent;

		SessionProvider(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public LocationManager2 get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getLocationManager());
		}
	}

	private static final class CartProvider implements Provider<FirebaseTracker> {
		private final AppComponent appComponent;

		CartProvider(final AppComponent appComponent) {
			this.appComponent = appComponent;
		}

		@Override
		public FirebaseTracker get() {
			return Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker());
		}
	}

	private static final class CartNavigationComponentImpl implements CartNavigationHost {
		private final CartNavigationComponentImpl component = this;

		private Provider<CartInteractor> contextProvider;

		private Provider<LocationManager2> sessionProvider;

		private Provider<FirebaseTracker> cartProvider;

		private Provider<CartModelImpl> navigationRepositoryProvider;

		private Provider<CartModel> navigatorProvider;

		private Provider<CartPresenterImpl> presenterProvider;

		private Provider<CartPresenter> navigationHandlerProvider;

		private final AppComponent appComponent;

		@Override
		public void setListener(final CartNavigationFragment navigationFragment) {
			this.injectNavigation(navigationFragment);
		}

		private CartNavigationComponentImpl(final AppComponent appComponent) {
			this.appComponent = appComponent;
			this.initialize(appComponent);
		}

		private void initialize(final AppComponent appComponent) {
			// These three fields must be assigned before the factory call below, because Java
			// passes their current values. Moving them after that call would hand the factory null
			// providers.
			this.contextProvider = new ContextProvider(appComponent);
			this.sessionProvider = new SessionProvider(appComponent);
			this.cartProvider = new CartProvider(appComponent);
			this.navigationRepositoryProvider = CheckoutCompleteNotifierFactory.create(contextProvider, this.sessionProvider, cartProvider);
			// The presenter is built on this wrapped provider, not on
			// navigationRepositoryProvider, so every presenter receives what DoubleCheck.provider yields
			// for the model.
			this.navigatorProvider = DoubleCheck.provider((Provider) this.navigationRepositoryProvider);
			this.presenterProvider = CheckoutViewModelFactory.create(navigatorProvider);
			this.navigationHandlerProvider = DoubleCheck.provider((Provider) this.presenterProvider);
		}

		private CartNavigationFragment injectNavigation(CartNavigationFragment instance) {
			// The tracker is read straight from AppComponent at injection time, not through
			// cartProvider. A null result throws NullPointerException before the navigation
			// handler is injected.
			FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(this.appComponent.getFirebaseTracker()));
			NavigationHandlerInjector.injectNavigationHandler(instance, this.navigationHandlerProvider.get());
			return instance;
		}
	}
}
