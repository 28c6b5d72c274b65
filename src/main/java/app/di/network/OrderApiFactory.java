/*
 * Supplies an OccOrderRepository by passing the ApiServices from its provider to
 * NetworkModule.provideOrderApi. get() repeats the lookup and the call every time, as nothing is
 * kept.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.occ.order.OccOrderRepository;
import javax.inject.Provider;

public final class OrderApiFactory implements Factory<OccOrderRepository> {
    private final Provider<ApiServices> configProvider;

    public OrderApiFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static OrderApiFactory create(Provider<ApiServices> configProvider) {
        return new OrderApiFactory(configProvider);
    }

    public static OccOrderRepository provideOrderApi(ApiServices apiServices) {
        // A null from provideOrderApi becomes a NullPointerException here.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideOrderApi(apiServices));
    }

    @Override
    public OccOrderRepository get() {
        return provideOrderApi(configProvider.get());
    }
}
