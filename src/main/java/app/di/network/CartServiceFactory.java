/*
 * Supplies a CartApiService by passing the ApiServices from its provider to
 * NetworkModule.provideCartApi. get() fetches ApiServices afresh on every call and keeps nothing
 * itself.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.occ.cart.CartApiService;
import javax.inject.Provider;

public final class CartServiceFactory implements Factory<CartApiService> {
    private final Provider<ApiServices> configProvider;

    public CartServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CartServiceFactory create(Provider<ApiServices> configProvider) {
        return new CartServiceFactory(configProvider);
    }

    public static CartApiService provideCartService(ApiServices apiServices) {
        // A null result from provideCartApi makes this throw NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideCartApi(apiServices));
    }

    @Override
    public CartApiService get() {
        return provideCartService(configProvider.get());
    }
}
