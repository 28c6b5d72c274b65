/*
 * Supplies a DkeCategoryConfigurationApiService by passing the ApiServices from its provider to
 * NetworkModule.provideIdentityApi. Every get() repeats the lookup and the module call, because
 * the factory keeps nothing.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import categoryconfiguration.DkeCategoryConfigurationApiService;

public final class ProductServiceFactory implements Factory<DkeCategoryConfigurationApiService> {
    private final Provider<ApiServices> configProvider;

    public ProductServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static ProductServiceFactory create(Provider<ApiServices> configProvider) {
        return new ProductServiceFactory(configProvider);
    }

    public static DkeCategoryConfigurationApiService provideProductService(ApiServices apiServices) {
        // Throws NullPointerException if provideIdentityApi returns null, so the service handed
        // out is never null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideIdentityApi(apiServices));
    }

    @Override
    public DkeCategoryConfigurationApiService get() {
        return provideProductService(configProvider.get());
    }
}
