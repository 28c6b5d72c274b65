package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.occ.order.OccOrderRepository;
import tl.a_2;

/**
 * Factory exposing OccOrderRepository, taken from ApiServices via NetworkModule.provideOrderApi.
 */
public final class OrderApiFactory implements e_2<OccOrderRepository> {
    private final a_2<ApiServices> configProvider;

    public OrderApiFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static OrderApiFactory create(a_2<ApiServices> configProvider) {
        return new OrderApiFactory(configProvider);
    }

    public static OccOrderRepository provideOrderApi(ApiServices apiServices) {
        // Shares the client ApiServices set up for orders instead of building one here.
        return h_2.e(NetworkModule.provideOrderApi(apiServices));
    }

    @Override
    public OccOrderRepository get() {
        return provideOrderApi(configProvider.get());
    }
}
