package app.di.network;

import cj.e_2;
import cj.h_2;
import tl.a_2;
import dkecategory.DkeCategoryConfigurationApiService;

/**
 * Factory exposing DkeCategoryConfigurationApiService, obtained from ApiServices via
 * NetworkModule.provideIdentityApi.
 */
public final class ProductServiceFactory implements e_2<DkeCategoryConfigurationApiService> {
    private final a_2<ApiServices> configProvider;

    public ProductServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static ProductServiceFactory create(a_2<ApiServices> configProvider) {
        return new ProductServiceFactory(configProvider);
    }

    public static DkeCategoryConfigurationApiService provideProductService(ApiServices apiServices) {
        // Module method name and returned type differ; the binding is fixed here, so rename or
        // move them together.
        return h_2.e(NetworkModule.provideIdentityApi(apiServices));
    }

    @Override
    public DkeCategoryConfigurationApiService get() {
        return provideProductService(configProvider.get());
    }
}
