package app.di.network;

import cj.e_2;
import cj.h_2;
import occcategory.OccCategoryApiService;
import tl.a_2;

/**
 * Factory exposing OccCategoryApiService, obtained from ApiServices via
 * NetworkModule.provideFoodApi.
 */
public final class OrderServiceFactory implements e_2<OccCategoryApiService> {
    private final a_2<ApiServices> configProvider;

    public OrderServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static OrderServiceFactory create(a_2<ApiServices> configProvider) {
        return new OrderServiceFactory(configProvider);
    }

    public static OccCategoryApiService provideOrderService(ApiServices apiServices) {
        // Module method name and returned type differ; the binding is fixed by this call and h_2.e
        // wraps the result.
        return h_2.e(NetworkModule.provideFoodApi(apiServices));
    }

    @Override
    public OccCategoryApiService get() {
        return provideOrderService(configProvider.get());
    }
}
