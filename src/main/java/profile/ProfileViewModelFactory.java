/*
 * Dagger factory for ProfileViewModel. It holds one Provider per constructor argument. On each get
 * it asks every provider for a value and passes the six values to newInstance in constructor
 * order. The factory caches nothing, so whether get yields fresh dependencies depends on each
 * provider's scope.
 */
package profile;

import app.cart4.FeatureFlagRepository;
import app.cart4.LoginManager;
import app.factory.GetUserProfileUseCase;
import dagger.internal.Factory;
import engagements.GetPrimaryEngagementAccountUseCase;
import engagements.GetUserEngagementsUseCase;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.BankIdRepository;

public final class ProfileViewModelFactory implements Factory<ProfileViewModel> {
  private final Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider;
  private final Provider<GetUserEngagementsUseCase> getUserEngagementsUseCaseProvider;
  private final Provider<GetPrimaryEngagementAccountUseCase> getPrimaryEngagementAccountUseCaseProvider;
  private final Provider<BankIdRepository> bankIdRepositoryProvider;
  private final Provider<FeatureFlagRepository> featureFlagRepositoryProvider;
  /**
   * Supplies a LoginManager, passed as the sixth and last argument.
   */
  private final Provider<LoginManager> userRepositoryProvider;

  public ProfileViewModelFactory(Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider, Provider<GetUserEngagementsUseCase> getUserEngagementsUseCaseProvider, Provider<GetPrimaryEngagementAccountUseCase> getPrimaryEngagementAccountUseCaseProvider, Provider<BankIdRepository> bankIdRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<LoginManager> userRepositoryProvider) {
    this.getUserProfileUseCaseProvider = getUserProfileUseCaseProvider;
    this.getUserEngagementsUseCaseProvider = getUserEngagementsUseCaseProvider;
    this.getPrimaryEngagementAccountUseCaseProvider = getPrimaryEngagementAccountUseCaseProvider;
    this.bankIdRepositoryProvider = bankIdRepositoryProvider;
    this.featureFlagRepositoryProvider = featureFlagRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Resolves all six providers again on every call, so unscoped providers give each new
    // ProfileViewModel its own instances. The argument order here must match newInstance and the
    // ProfileViewModel constructor.
    return newInstance(getUserProfileUseCaseProvider.get(), getUserEngagementsUseCaseProvider.get(), getPrimaryEngagementAccountUseCaseProvider.get(), bankIdRepositoryProvider.get(), featureFlagRepositoryProvider.get(), userRepositoryProvider.get());
  }

  /**
   * Does the same as the constructor, so callers need not use new.
   */
  public static ProfileViewModelFactory create(Provider<GetUserProfileUseCase> getUserProfileUseCaseProvider, Provider<GetUserEngagementsUseCase> getUserEngagementsUseCaseProvider, Provider<GetPrimaryEngagementAccountUseCase> getPrimaryEngagementAccountUseCaseProvider, Provider<BankIdRepository> bankIdRepositoryProvider, Provider<FeatureFlagRepository> featureFlagRepositoryProvider, Provider<LoginManager> userRepositoryProvider) {
    return new ProfileViewModelFactory(getUserProfileUseCaseProvider, getUserEngagementsUseCaseProvider, getPrimaryEngagementAccountUseCaseProvider, bankIdRepositoryProvider, featureFlagRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Builds the view model without providers, for callers that already hold the six dependencies.
   */
  public static ProfileViewModel newInstance(GetUserProfileUseCase getUserProfileUseCase, GetUserEngagementsUseCase getUserEngagementsUseCase, GetPrimaryEngagementAccountUseCase getPrimaryEngagementAccountUseCase, BankIdRepository bankIdRepository, FeatureFlagRepository featureFlagRepository, LoginManager userRepository) {
    return new ProfileViewModel(getUserProfileUseCase, getUserEngagementsUseCase, getPrimaryEngagementAccountUseCase, bankIdRepository, featureFlagRepository, userRepository);
  }
}
