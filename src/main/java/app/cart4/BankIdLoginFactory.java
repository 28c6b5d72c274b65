package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import finance.FinancialApiService;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.BankIdRepository;

/**
 * Dagger factory for EngagementRepository. The UserRepository is handed over as a Lazy, while the
 * other two dependencies are resolved immediately.
 */
public final class BankIdLoginFactory implements Factory<EngagementRepository> {
    private final Provider<BankIdRepository> bankIdRepositoryProvider;
    private final Provider<UserRepository> coreProvider;
    private final Provider<FinancialApiService> tokenProvider;

    public BankIdLoginFactory(Provider<UserRepository> coreProvider, Provider<FinancialApiService> tokenProvider, Provider<BankIdRepository> bankIdRepositoryProvider) {
        this.coreProvider = coreProvider;
        this.tokenProvider = tokenProvider;
        this.bankIdRepositoryProvider = bankIdRepositoryProvider;
    }

    public static BankIdLoginFactory create(Provider<UserRepository> coreProvider, Provider<FinancialApiService> tokenProvider, Provider<BankIdRepository> bankIdRepositoryProvider) {
        return new BankIdLoginFactory(coreProvider, tokenProvider, bankIdRepositoryProvider);
    }

    /**
     * The first parameter is Lazy<UserRepository>. The UserRepository is not built until the
     * repository calls get() on it.
     */
    public static EngagementRepository newInstance(Lazy<UserRepository> coreProvider, FinancialApiService tokenProvider, BankIdRepository bankIdRepositoryProvider) {
        return new EngagementRepository(coreProvider, tokenProvider, bankIdRepositoryProvider);
    }

    @Override // javax.inject.Provider
    public EngagementRepository get() {
        // DoubleCheck.lazy wraps the provider so the first get() creates the UserRepository and
        // later calls reuse that same object. A new Lazy is made per EngagementRepository.
        return newInstance(DoubleCheck.lazy(this.coreProvider), this.tokenProvider.get(), this.bankIdRepositoryProvider.get());
    }
}
