package app.di.network;

import cj.e_2;
import cj.h_2;
import tl.a_2;
import mobileapi.MobileApiService;

/**
 * Factory exposing MobileApiService, obtained from ApiServices via NetworkModule.provideOffersApi.
 */
public final class CheckoutServiceFactory implements e_2<MobileApiService> {
    private final a_2<ApiServices> configProvider;

    public CheckoutServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CheckoutServiceFactory create(a_2<ApiServices> configProvider) {
        return new CheckoutServiceFactory(configProvider);
    }

    public static MobileApiService provideCheckoutService(ApiServices apiServices) {
        // Module method name and returned type differ; the binding lives in this call.
        return h_2.e(NetworkModule.provideOffersApi(apiServices));
    }

    @Override
    public MobileApiService get() {
        return provideCheckoutService(configProvider.get());
    }
}
