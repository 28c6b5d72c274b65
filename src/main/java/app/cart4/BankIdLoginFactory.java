package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import financial.FinancialApiService;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.BankIdRepository;

/**
 * Dagger factory for EngagementRepository. The LoginManager is handed over as a Lazy, while the
 * other two dependencies are resolved immediately.
 */
public final class BankIdLoginFactory implements Factory<EngagementRepository> {
    private final Provider<BankIdRepository> bankIdRepositoryProvider;
    private final Provider<LoginManager> coreProvider;
    private final Provider<FinancialApiService> tokenProvider;

    public BankIdLoginFactory(Provider<LoginManager> coreProvider, Provider<FinancialApiService> tokenProvider, Provider<BankIdRepository> bankIdRepositoryProvider) {
        this.coreProvider = coreProvider;
        this.tokenProvider = tokenProvider;
        this.bankIdRepositoryProvider = bankIdRepositoryProvider;
    }

    public static BankIdLoginFactory create(Provider<LoginManager> coreProvider, Provider<FinancialApiService> tokenProvider, Provider<BankIdRepository> bankIdRepositoryProvider) {
        return new BankIdLoginFactory(coreProvider, tokenProvider, bankIdRepositoryProvider);
    }

    /**
     * The first parameter is Lazy<LoginManager>. The LoginManager is not built until the
     * repository calls get() on it.
     */
    public static EngagementRepository newInstance(Lazy<LoginManager> coreProvider, FinancialApiService tokenProvider, BankIdRepository bankIdRepositoryProvider) {
        return new EngagementRepository(coreProvider, tokenProvider, bankIdRepositoryProvider);
    }

    @Override // javax.inject.Provider
    public EngagementRepository get() {
        // DoubleCheck.lazy wraps the provider so the first get() creates the LoginManager and
        // later calls reuse that same object. A new Lazy is made per EngagementRepository.
        return newInstance(DoubleCheck.lazy(this.coreProvider), this.tokenProvider.get(), this.bankIdRepositoryProvider.get());
    }
}
