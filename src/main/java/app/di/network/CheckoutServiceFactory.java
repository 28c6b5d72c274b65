/*
 * Supplies a MobileApiService by handing the ApiServices from its provider to
 * NetworkModule.provideOffersApi. Each get() fetches ApiServices anew and stores nothing.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import mobileapi.MobileApiService;

public final class CheckoutServiceFactory implements Factory<MobileApiService> {
    private final Provider<ApiServices> configProvider;

    public CheckoutServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CheckoutServiceFactory create(Provider<ApiServices> configProvider) {
        return new CheckoutServiceFactory(configProvider);
    }

    public static MobileApiService provideCheckoutService(ApiServices apiServices) {
        // If provideOffersApi returns null, this throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideOffersApi(apiServices));
    }

    @Override
    public MobileApiService get() {
        return provideCheckoutService(configProvider.get());
    }
}
