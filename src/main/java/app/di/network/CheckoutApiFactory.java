/*
 * Supplies an OccCheckoutService by passing the ApiServices its provider returns to
 * NetworkModule.provideCheckoutApi. The factory keeps no result, so every get() performs the
 * lookup and call again.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.occ.checkout.OccCheckoutService;
import javax.inject.Provider;

public final class CheckoutApiFactory implements Factory<OccCheckoutService> {
    private final Provider<ApiServices> configProvider;

    public CheckoutApiFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static CheckoutApiFactory create(Provider<ApiServices> configProvider) {
        return new CheckoutApiFactory(configProvider);
    }

    public static OccCheckoutService provideCheckoutApi(ApiServices apiServices) {
        // The wrapper turns a null module result into a NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideCheckoutApi(apiServices));
    }

    @Override
    public OccCheckoutService get() {
        return provideCheckoutApi(configProvider.get());
    }
}
