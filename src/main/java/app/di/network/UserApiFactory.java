/*
 * Supplies an OccUserRepository by handing the ApiServices its provider returns to
 * NetworkModule.provideUserApi. The factory keeps no result, so every get() repeats the lookup and
 * the call.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.occ.user.OccUserRepository;
import javax.inject.Provider;

public final class UserApiFactory implements Factory<OccUserRepository> {
    private final Provider<ApiServices> configProvider;

    public UserApiFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static UserApiFactory create(Provider<ApiServices> configProvider) {
        return new UserApiFactory(configProvider);
    }

    public static OccUserRepository provideUserApi(ApiServices apiServices) {
        // A null from provideUserApi becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideUserApi(apiServices));
    }

    @Override
    public OccUserRepository get() {
        return provideUserApi(configProvider.get());
    }
}
