/*
 * Factory for TransferPendingViewModel. get() pulls an EngagementRepository from its provider and
 * builds the view model through newInstance. create and newInstance offer the same steps as static
 * methods.
 */
package transferpending;

import app.cart4.EngagementRepository;

import dagger.internal.Factory;

import fensalix.polling.ui.TransferPendingViewModel;

import javax.inject.Provider;

/**
 * Creates TransferPendingViewModel from its provider; every get() returns a new view model.
 */
public final class TransferPendingViewModelFactory implements Factory<TransferPendingViewModel> {
  private final Provider<EngagementRepository> engagementRepositoryProvider;

  public TransferPendingViewModelFactory(Provider<EngagementRepository> engagementRepositoryProvider) {
    this.engagementRepositoryProvider = engagementRepositoryProvider;
  }

  @Override
  public TransferPendingViewModel get() {
    // The repository provider is asked again on every call, and a new view model is returned each
    // time.
    return newInstance(engagementRepositoryProvider.get());
  }

  public static TransferPendingViewModelFactory create(
      Provider<EngagementRepository> engagementRepositoryProvider) {
    return new TransferPendingViewModelFactory(engagementRepositoryProvider);
  }

  /**
   * The view model's only dependency is the EngagementRepository.
   */
  public static TransferPendingViewModel newInstance(EngagementRepository engagementRepository) {
    return new TransferPendingViewModel(engagementRepository);
  }
}
