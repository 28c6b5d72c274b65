package app.di.network;

import cj.e_2;
import cj.h_2;
import se.ixvalor.network.dke.DkeLedgerAccountRepository;
import tl.a_2;

/**
 * Factory exposing DkeLedgerAccountRepository, obtained from ApiServices via
 * NetworkModule.provideDkeApi.
 */
public final class DkeServiceFactory implements e_2<DkeLedgerAccountRepository> {
    private final a_2<ApiServices> configProvider;

    public DkeServiceFactory(a_2<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static DkeServiceFactory create(a_2<ApiServices> configProvider) {
        return new DkeServiceFactory(configProvider);
    }

    public static DkeLedgerAccountRepository provideDkeService(ApiServices apiServices) {
        // The repository is derived from ApiServices, so its client and Moshi setup come from
        // ServiceClientsFactory.
        return h_2.e(NetworkModule.provideDkeApi(apiServices));
    }

    @Override
    public DkeLedgerAccountRepository get() {
        return provideDkeService(configProvider.get());
    }
}
