/*
 * A Dagger Factory that builds a new DefaultStoreRepository on every get(). It reads a Boolean
 * flag, a store repository and a zipcode locator from three providers.
 */
package feature.params;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.cart4.StoreRepository3;
import app.cart4.ZipcodeLocator;

public final class ParamsFactory implements Factory<DefaultStoreRepository> {
	private final Provider<Boolean> flagProvider;
	
	private final Provider<StoreRepository3> clockProvider;
	
	private final Provider<ZipcodeLocator> settingsProvider;
	
	public ParamsFactory(Provider<Boolean> flagProvider,
			Provider<StoreRepository3> clockProvider,
			Provider<ZipcodeLocator> settingsProvider) {
		this.flagProvider = flagProvider;
		this.clockProvider = clockProvider;
		this.settingsProvider = settingsProvider;
	}
	
	@Override
	public DefaultStoreRepository get() {
		// The providers are called in constructor order; the flag is unboxed on the way in, so a
		// null Boolean throws NullPointerException before the others are used.
		return newInstance(flagProvider.get(), clockProvider.get(), settingsProvider.get());
	}
	
	/**
	 * Static entry point used by generated component code; it behaves the same as the constructor.
	 */
	public static ParamsFactory create(Provider<Boolean> flagProvider,
			Provider<StoreRepository3> clockProvider,
			Provider<ZipcodeLocator> settingsProvider) {
		return new ParamsFactory(flagProvider, clockProvider, settingsProvider);
	}
	
	/**
	 * Takes a primitive boolean, so callers holding resolved values skip the provider indirection
	 * and the unboxing.
	 */
	public static DefaultStoreRepository newInstance(boolean flag,
			StoreRepository3 clock, ZipcodeLocator settings) {
		return new DefaultStoreRepository(flag, clock, settings);
	}
}
