/*
 * Supplies EngagementHistoryModelImpl objects built from an EngagementRepository, a
 * BankIdRepository and an EngagementAccount. The factory keeps one provider per dependency. get
 * asks each provider for a value, in constructor order, and delegates to newInstance, which
 * constructs a fresh model on every call. create is the static way to obtain the factory itself.
 */
package app.bankid.factory;

import dagger.internal.Factory;

import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.data.financial.EngagementAccount;

import app.cart4.EngagementRepository;

import javax.inject.Provider;

public final class BankIdFactory implements Factory<EngagementHistoryModelImpl> {
  private final Provider<EngagementRepository> contextProvider;

  private final Provider<BankIdRepository> repositoryProvider;

  private final Provider<EngagementAccount> accountProvider;

  public BankIdFactory(Provider<EngagementRepository> contextProvider,
      Provider<BankIdRepository> repositoryProvider, Provider<EngagementAccount> accountProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.accountProvider = accountProvider;
  }

  @Override
  public EngagementHistoryModelImpl get() {
    // Each provider is queried once per call, so a provider that builds new objects yields new
    // dependencies for every model.
    return newInstance(contextProvider.get(), repositoryProvider.get(), accountProvider.get());
  }

  public static BankIdFactory create(Provider<EngagementRepository> contextProvider,
      Provider<BankIdRepository> repositoryProvider, Provider<EngagementAccount> accountProvider) {
    return new BankIdFactory(contextProvider, repositoryProvider, accountProvider);
  }

  public static EngagementHistoryModelImpl newInstance(EngagementRepository context,
      BankIdRepository repository, EngagementAccount account) {
    return new EngagementHistoryModelImpl(context, repository, account);
  }
}
