package domain;

import app.cart4.EngagementRepository;
import app.cart4.LoginManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import financial.FinancialApiService;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.BankIdRepository;

public final class EngagementRepositoryFactory implements Factory<EngagementRepository> {
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<FinancialApiService> financialApiServiceProvider;
  private final Provider<BankIdRepository> bankIdRepositoryProvider;

  public EngagementRepositoryFactory(Provider<LoginManager> loginManagerProvider, Provider<FinancialApiService> financialApiServiceProvider, Provider<BankIdRepository> bankIdRepositoryProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.financialApiServiceProvider = financialApiServiceProvider;
    this.bankIdRepositoryProvider = bankIdRepositoryProvider;
  }

  @Override
  public EngagementRepository get() {
    return newInstance(DoubleCheck.lazy(loginManagerProvider), financialApiServiceProvider.get(), bankIdRepositoryProvider.get());
  }

  public static EngagementRepositoryFactory create(Provider<LoginManager> loginManagerProvider, Provider<FinancialApiService> financialApiServiceProvider, Provider<BankIdRepository> bankIdRepositoryProvider) {
    return new EngagementRepositoryFactory(loginManagerProvider, financialApiServiceProvider, bankIdRepositoryProvider);
  }

  public static EngagementRepository newInstance(Lazy<LoginManager> loginManager, FinancialApiService financialApiService, BankIdRepository bankIdRepository) {
    return new EngagementRepository(loginManager, financialApiService, bankIdRepository);
  }
}
