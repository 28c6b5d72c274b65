/*
 * A Dagger Factory that builds a new CheckoutPresenter on every get() from six providers. These
 * supply a cart repository, a SwishSession, a checkout manager, a cart state provider, an order
 * manager and a product repository. It holds no state beyond those providers, so any caching is
 * left to the caller.
 */
package app.checkout9;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cart4.CartStateProvider;
import app.cart4.CheckoutManager;
import app.cart4.OccCartRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;

import app.checkout.model.SwishSession;

public final class ViewModelFactory implements Factory<CheckoutPresenter> {
	private final Provider<OccCartRepository> contextProvider;
	
	private final Provider<SwishSession> clientProvider;
	
	private final Provider<CheckoutManager> cacheProvider;
	
	private final Provider<CartStateProvider> prefsProvider;
	
	private final Provider<OrderManager> storeProvider;
	
	private final Provider<ProductRepository> loggerProvider;
	
	public ViewModelFactory(Provider<OccCartRepository> contextProvider,
			Provider<SwishSession> clientProvider,
			Provider<CheckoutManager> cacheProvider,
			Provider<CartStateProvider> prefsProvider,
			Provider<OrderManager> storeProvider,
			Provider<ProductRepository> loggerProvider) {
		this.contextProvider = contextProvider;
		this.clientProvider = clientProvider;
		this.cacheProvider = cacheProvider;
		this.prefsProvider = prefsProvider;
		this.storeProvider = storeProvider;
		this.loggerProvider = loggerProvider;
	}
	
	@Override
	public CheckoutPresenter get() {
		// Each provider's get() is called exactly once, left to right, and nothing is cached here.
		// Two calls can therefore yield two presenters that share dependencies only if those
		// providers cache.
		return newInstance(this.contextProvider.get(), this.clientProvider.get(), this.cacheProvider.get(), this.prefsProvider.get(), this.storeProvider.get(), this.loggerProvider.get());
	}
	
	/**
	 * Static entry point used by generated component code; it behaves the same as the constructor.
	 */
	public static ViewModelFactory create(
			Provider<OccCartRepository> contextProvider,
			Provider<SwishSession> clientProvider,
			Provider<CheckoutManager> cacheProvider,
			Provider<CartStateProvider> prefsProvider,
			Provider<OrderManager> storeProvider,
			Provider<ProductRepository> loggerProvider) {
		return new ViewModelFactory(contextProvider, clientProvider, cacheProvider, prefsProvider, storeProvider, loggerProvider);
	}
	
	/**
	 * Builds the presenter directly, passing the arguments in the constructor's order, for callers
	 * that already hold the instances.
	 */
	public static CheckoutPresenter newInstance(OccCartRepository context,
			SwishSession client, CheckoutManager cache,
			CartStateProvider prefs, OrderManager store,
			ProductRepository logger) {
		return new CheckoutPresenter(context, client, cache, prefs, store, logger);
	}
}
