/*
 * Supplies LanveRexViewModel to the dependency graph: get() pulls one engagement repository and
 * one remote config repository from its providers and passes them to the constructor, while the
 * static newInstance builds one directly from instances the caller already holds.
 */
package lanverex;

import app.cart4.EngagementRepository;
import app.cart4.RemoteConfigRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates LanveRexViewModel from its two providers; every get() returns a new view model.
 */
public final class LanveRexViewModelFactory implements Factory<LanveRexViewModel> {
  private final Provider<EngagementRepository> engagementRepositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public LanveRexViewModelFactory(Provider<EngagementRepository> engagementRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.engagementRepositoryProvider = engagementRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public LanveRexViewModel get() {
    // The providers are asked anew on each call, so whether the repositories are shared depends on
    // how those providers were bound.
    return newInstance(engagementRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  /**
   * Same as the constructor; no view model is made until get().
   */
  public static LanveRexViewModelFactory create(
      Provider<EngagementRepository> engagementRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    return new LanveRexViewModelFactory(engagementRepositoryProvider, remoteConfigRepositoryProvider);
  }

  public static LanveRexViewModel newInstance(EngagementRepository engagementRepository,
      RemoteConfigRepository2 remoteConfigRepository) {
    return new LanveRexViewModel(engagementRepository, remoteConfigRepository);
  }
}
