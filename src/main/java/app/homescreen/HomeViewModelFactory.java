/*
 * Dagger factory for HomeViewModel: the constructor stores eight providers, and each get() asks
 * every provider once, in field order, and passes the results to newInstance, which calls the
 * HomeViewModel constructor. create() and newInstance take the same eight parameters in the same
 * order. Nothing is cached, so every get() returns a new view model, and no null check is made, so
 * a null from a provider reaches HomeViewModel as is.
 */
package app.homescreen;

import app.cart4.RemoteConfigRepository2;
import app.factory.MemberQuizUseCase;
import app.factory.GetUserProfileUseCase;
import app.repository2.GetNearestExpiringPointsUseCase;
import app.repository2.GetPointsCountUseCase;
import app.screen.FirebaseTracker;

import dagger.internal.Factory;

import engagements.GetUserEngagementsUseCase;

import javax.inject.Provider;

import se.ixvalor.coop.repositories.BankIdRepository;

public final class HomeViewModelFactory implements Factory<HomeViewModel> {
  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;

  /**
   * Supplies GetPointsCountUseCase, the third HomeViewModel argument.
   */
  private final Provider<GetPointsCountUseCase> getMemberPointsUseCaseProvider;

  private final Provider<GetUserEngagementsUseCase> getUserEngagementsUseCaseProvider;

  private final Provider<GetNearestExpiringPointsUseCase> getNearestExpiringPointsUseCaseProvider;

  /**
   * Supplies MemberQuizUseCase, the sixth HomeViewModel argument.
   */
  private final Provider<MemberQuizUseCase> getMemberQuizUseCaseProvider;

  private final Provider<BankIdRepository> bankIdRepositoryProvider;

  /**
   * Supplies the FirebaseTracker that becomes HomeViewModel's last argument.
   */
  private final Provider<FirebaseTracker> analyticsProvider;

  public HomeViewModelFactory(Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetPointsCountUseCase> getMemberPointsUseCaseProvider,
      Provider<GetUserEngagementsUseCase> getUserEngagementsUseCaseProvider,
      Provider<GetNearestExpiringPointsUseCase> getNearestExpiringPointsUseCaseProvider,
      Provider<MemberQuizUseCase> getMemberQuizUseCaseProvider,
      Provider<BankIdRepository> bankIdRepositoryProvider,
      Provider<FirebaseTracker> analyticsProvider) {
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.getMemberPointsUseCaseProvider = getMemberPointsUseCaseProvider;
    this.getUserEngagementsUseCaseProvider = getUserEngagementsUseCaseProvider;
    this.getNearestExpiringPointsUseCaseProvider = getNearestExpiringPointsUseCaseProvider;
    this.getMemberQuizUseCaseProvider = getMemberQuizUseCaseProvider;
    this.bankIdRepositoryProvider = bankIdRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HomeViewModel get() {
    // All eight types differ, so an argument moved to the wrong slot here or in newInstance fails
    // to compile instead of passing the wrong dependency.
    return newInstance(remoteConfigRepositoryProvider.get(), getUserProfileUseCaseProvider.get(),
        getMemberPointsUseCaseProvider.get(), getUserEngagementsUseCaseProvider.get(),
        getNearestExpiringPointsUseCaseProvider.get(), getMemberQuizUseCaseProvider.get(),
        bankIdRepositoryProvider.get(), analyticsProvider.get());
  }

  /**
   * Returns a new factory on each call; two factories over the same providers share whatever those
   * providers return.
   */
  public static HomeViewModelFactory create(
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider,
      Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider,
      Provider<GetPointsCountUseCase> getMemberPointsUseCaseProvider,
      Provider<GetUserEngagementsUseCase> getUserEngagementsUseCaseProvider,
      Provider<GetNearestExpiringPointsUseCase> getNearestExpiringPointsUseCaseProvider,
      Provider<MemberQuizUseCase> getMemberQuizUseCaseProvider,
      Provider<BankIdRepository> bankIdRepositoryProvider,
      Provider<FirebaseTracker> analyticsProvider) {
    return new HomeViewModelFactory(remoteConfigRepositoryProvider, getUserProfileUseCaseProvider,
        getMemberPointsUseCaseProvider, getUserEngagementsUseCaseProvider,
        getNearestExpiringPointsUseCaseProvider, getMemberQuizUseCaseProvider,
        bankIdRepositoryProvider, analyticsProvider);
  }

  /**
   * Static, so the view model can be built from already-resolved dependencies without a factory
   * instance or providers.
   */
  public static HomeViewModel newInstance(RemoteConfigRepository2 remoteConfigRepository,
      GetUserProfileUseCase getUserProfileUseCase, GetPointsCountUseCase getMemberPointsUseCase,
      GetUserEngagementsUseCase getUserEngagementsUseCase,
      GetNearestExpiringPointsUseCase getNearestExpiringPointsUseCase,
      MemberQuizUseCase getMemberQuizUseCase, BankIdRepository bankIdRepository,
      FirebaseTracker analytics) {
    return new HomeViewModel(remoteConfigRepository, getUserProfileUseCase, getMemberPointsUseCase,
        getUserEngagementsUseCase, getNearestExpiringPointsUseCase, getMemberQuizUseCase,
        bankIdRepository, analytics);
  }
}
