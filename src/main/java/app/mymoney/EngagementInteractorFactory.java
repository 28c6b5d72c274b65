/*
 * Dagger factory for EngagementInteractor: the constructor or create() stores four providers, and
 * get() takes one value from each and passes them to newInstance(). Callers that already hold the
 * four dependencies can call newInstance() directly. Nothing is cached here, so each get() builds
 * a separate interactor from whatever the providers return at that moment.
 */
package app.mymoney;

import app.cart4.EngagementRepository;
import app.cart4.RemoteConfigRepository2;
import app.di.context.AppPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.ixvalor.coop.repositories.BankIdRepository;

/**
 * Creates EngagementInteractor from its four providers; every get() returns a new interactor.
 */
public final class EngagementInteractorFactory implements Factory<EngagementInteractor> {
  private final Provider<BankIdRepository> bankIdRepositoryProvider;

  private final Provider<EngagementRepository> engagementRepositoryProvider;

  private final Provider<AppPreferences> coopPreferencesProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public EngagementInteractorFactory(Provider<BankIdRepository> bankIdRepositoryProvider,
      Provider<EngagementRepository> engagementRepositoryProvider,
      Provider<AppPreferences> coopPreferencesProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.bankIdRepositoryProvider = bankIdRepositoryProvider;
    this.engagementRepositoryProvider = engagementRepositoryProvider;
    this.coopPreferencesProvider = coopPreferencesProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  public static EngagementInteractorFactory create(
      Provider<BankIdRepository> bankIdRepositoryProvider,
      Provider<EngagementRepository> engagementRepositoryProvider,
      Provider<AppPreferences> coopPreferencesProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new EngagementInteractorFactory(bankIdRepositoryProvider, engagementRepositoryProvider,
        coopPreferencesProvider, remoteConfigRepositoryProvider);
  }

  /**
   * The arguments are positional and must stay in EngagementInteractor's constructor order, which
   * get() also follows.
   */
  public static EngagementInteractor newInstance(BankIdRepository bankIdRepository,
      EngagementRepository engagementRepository, AppPreferences coopPreferences,
      RemoteConfigRepository2 remoteConfigRepository) {
    return new EngagementInteractor(bankIdRepository, engagementRepository, coopPreferences,
        remoteConfigRepository);
  }

  @Override
  public EngagementInteractor get() {
    // Java evaluates the arguments left to right, so each provider is asked once per call, in
    // field order. A provider that throws stops the ones after it, and no interactor is made.
    return newInstance(bankIdRepositoryProvider.get(), engagementRepositoryProvider.get(),
        coopPreferencesProvider.get(), remoteConfigRepositoryProvider.get());
  }
}
