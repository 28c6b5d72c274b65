/*
 * Supplies a DkeLedgerAccountRepository by passing the ApiServices from its provider to
 * NetworkModule.provideDkeApi. The factory holds nothing, so every get() repeats the lookup and
 * the call.
 */
package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import se.ixvalor.network.dke.DkeLedgerAccountRepository;
import javax.inject.Provider;

public final class DkeServiceFactory implements Factory<DkeLedgerAccountRepository> {
    private final Provider<ApiServices> configProvider;

    public DkeServiceFactory(Provider<ApiServices> configProvider) {
        this.configProvider = configProvider;
    }

    public static DkeServiceFactory create(Provider<ApiServices> configProvider) {
        return new DkeServiceFactory(configProvider);
    }

    public static DkeLedgerAccountRepository provideDkeService(ApiServices apiServices) {
        // A null from provideDkeApi causes NullPointerException instead of a null repository.
        return Preconditions.checkNotNullFromProvides(NetworkModule.provideDkeApi(apiServices));
    }

    @Override
    public DkeLedgerAccountRepository get() {
        return provideDkeService(configProvider.get());
    }
}
