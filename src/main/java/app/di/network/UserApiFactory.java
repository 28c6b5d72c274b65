package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.occ.user.OccUserRepository;
import tl.a_2;

/**
 * Factory exposing OccUserRepository, taken from ApiServices via NetworkModule.provideUserApi.
 */
public final class UserApiFactory implements e_2<OccUserRepository> {
    private final a_2<ApiServices> configProvider;

    public UserApiFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static UserApiFactory create(a_2<ApiServices> configProvider) {
        return new UserApiFactory(configProvider);
    }

    public static OccUserRepository provideUserApi(ApiServices apiServices) {
        // Built from the shared ApiServices rather than from its own client.
        return h_2.e(NetworkModule.provideUserApi(apiServices));
    }

    @Override
    public OccUserRepository get() {
        return provideUserApi(configProvider.get());
    }
}
