/*
 * A Dagger Factory that builds a new PickupStoreSearchPresenter on every get() from a store
 * repository provider and a Boolean flag provider.
 */
package feature.params;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigFactory implements Factory<PickupStoreSearchPresenter> {
	private final Provider<StoreRepository2> configProvider;
	
	private final Provider<Boolean> flagProvider;
	
	public ConfigFactory(Provider<StoreRepository2> configProvider,
			Provider<Boolean> flagProvider) {
		this.configProvider = configProvider;
		this.flagProvider = flagProvider;
	}
	
	@Override
	public PickupStoreSearchPresenter get() {
		// The flag is unboxed when passed to newInstance, so a null from flagProvider throws
		// NullPointerException.
		return newInstance(configProvider.get(), flagProvider.get());
	}
	
	public static ConfigFactory create(Provider<StoreRepository2> configProvider,
			Provider<Boolean> flagProvider) {
		return new ConfigFactory(configProvider, flagProvider);
	}
	
	/**
	 * Builds the presenter directly from already resolved values, passing the arguments in the
	 * constructor's order.
	 */
	public static PickupStoreSearchPresenter newInstance(
			StoreRepository2 config, boolean flag) {
		return new PickupStoreSearchPresenter(config, flag);
	}
}
