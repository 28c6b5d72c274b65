/*
 * Supplies an IdentityServerDeleteService by handing the ApiServices its provider returns to
 * NetworkModule.provideAnalyticsApi. The factory stores nothing, so each get() repeats the
 * provider lookup and the module call.
 */
package app.di.network;

import deleteuser.IdentityServerDeleteService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class LoyaltyTokenServiceFactory implements Factory<IdentityServerDeleteService> {
    private final Provider<ApiServices> configProvider;

    public LoyaltyTokenServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static LoyaltyTokenServiceFactory create(Provider<ApiServices> configProvider) {
        return new LoyaltyTokenServiceFactory(configProvider);
    }

    public static IdentityServerDeleteService provideLoyaltyTokenService(ApiServices apiServices) {
        // Throws NullPointerException when provideAnalyticsApi yields null.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideAnalyticsApi(apiServices));
    }

    @Override
    public IdentityServerDeleteService get() {
        return provideLoyaltyTokenService(configProvider.get());
    }
}
