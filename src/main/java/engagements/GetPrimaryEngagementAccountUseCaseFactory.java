/*
 * A Dagger factory for GetPrimaryEngagementAccountUseCase. get() resolves the engagement
 * repository provider and passes the result to newInstance, which constructs a new use case on
 * every call. create() only wraps the constructor.
 */
package engagements;

import app.cart4.EngagementRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetPrimaryEngagementAccountUseCaseFactory implements Factory<GetPrimaryEngagementAccountUseCase> {
  private final Provider<EngagementRepository> engagementRepositoryProvider;

  public GetPrimaryEngagementAccountUseCaseFactory(Provider<EngagementRepository> engagementRepositoryProvider) {
    this.engagementRepositoryProvider = engagementRepositoryProvider;
  }

  @Override
  public GetPrimaryEngagementAccountUseCase get() {
    // The repository is read from its provider on each call, not when the factory is constructed,
    // so the factory can exist before the repository is available.
    return newInstance(engagementRepositoryProvider.get());
  }

  public static GetPrimaryEngagementAccountUseCaseFactory create(Provider<EngagementRepository> engagementRepositoryProvider) {
    return new GetPrimaryEngagementAccountUseCaseFactory(engagementRepositoryProvider);
  }

  public static GetPrimaryEngagementAccountUseCase newInstance(EngagementRepository engagementRepository) {
    return new GetPrimaryEngagementAccountUseCase(engagementRepository);
  }
}
