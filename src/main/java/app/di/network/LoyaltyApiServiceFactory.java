/*
 * Supplies a LoyaltyApiService by passing the ApiServices from its provider to
 * NetworkModule.provideLoyaltyApiService. Every get() fetches ApiServices anew and keeps no
 * result.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.loyalty.LoyaltyApiService;
import javax.inject.Provider;

public final class LoyaltyApiServiceFactory implements Factory<LoyaltyApiService> {
    private final Provider<ApiServices> configProvider;

    public LoyaltyApiServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static LoyaltyApiServiceFactory create(Provider<ApiServices> configProvider) {
        return new LoyaltyApiServiceFactory(configProvider);
    }

    public static LoyaltyApiService provideLoyaltyApiService(ApiServices apiServices) {
        // If the module returns null, this throws NullPointerException rather than passing null
        // on.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideLoyaltyApiService(apiServices));
    }

    @Override
    public LoyaltyApiService get() {
        return provideLoyaltyApiService(configProvider.get());
    }
}
