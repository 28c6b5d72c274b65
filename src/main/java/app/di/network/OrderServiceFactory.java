package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import occcategory.OccCategoryApiService;
import javax.inject.Provider;

/**
 * Factory exposing OccCategoryApiService, obtained from ApiServices via
 * NetworkModule.provideFoodApi.
 */
public final class OrderServiceFactory implements Factory<OccCategoryApiService> {
    private final Provider<ApiServices> configProvider;

    public OrderServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static OrderServiceFactory create(Provider<ApiServices> configProvider) {
        return new OrderServiceFactory(configProvider);
    }

    public static OccCategoryApiService provideOrderService(ApiServices apiServices) {
        // Module method name and returned type differ; the binding is fixed by this call and Preconditions.checkNotNullFromProvides
        // wraps the result.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideFoodApi(apiServices));
    }

    @Override
    public OccCategoryApiService get() {
        return provideOrderService(configProvider.get());
    }
}
