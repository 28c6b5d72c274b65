/*
 * A Dagger factory for GetUserEngagementsUseCase. get() takes the engagement repository from its
 * provider and passes it to newInstance, which builds a new use case on every call. create() only
 * wraps the constructor.
 */
package engagements;

import app.cart4.EngagementRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class GetUserEngagementsUseCaseFactory implements Factory<GetUserEngagementsUseCase> {
  private final Provider<EngagementRepository> engagementRepositoryProvider;

  public GetUserEngagementsUseCaseFactory(Provider<EngagementRepository> engagementRepositoryProvider) {
    this.engagementRepositoryProvider = engagementRepositoryProvider;
  }

  @Override
  public GetUserEngagementsUseCase get() {
    return newInstance(engagementRepositoryProvider.get());
  }

  public static GetUserEngagementsUseCaseFactory create(Provider<EngagementRepository> engagementRepositoryProvider) {
    return new GetUserEngagementsUseCaseFactory(engagementRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the repository build the use case directly, with no provider.
   */
  public static GetUserEngagementsUseCase newInstance(EngagementRepository engagementRepository) {
    return new GetUserEngagementsUseCase(engagementRepository);
  }
}
