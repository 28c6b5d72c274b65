/*
 * Supplies a DigitalService by passing the ApiServices from its provider to
 * NetworkModule.provideRewardsApi. Every get() fetches ApiServices anew, as the factory stores
 * nothing.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import digital.DigitalService;

public final class WishlistServiceFactory implements Factory<DigitalService> {
    private final Provider<ApiServices> configProvider;

    public WishlistServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static WishlistServiceFactory create(Provider<ApiServices> configProvider) {
        return new WishlistServiceFactory(configProvider);
    }

    public static DigitalService provideWishlistService(ApiServices apiServices) {
        // Throws NullPointerException if provideRewardsApi returns null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideRewardsApi(apiServices));
    }

    @Override
    public DigitalService get() {
        return provideWishlistService(configProvider.get());
    }
}
