package domain;

import app.cart4.LoginManager;
import app.cart4.SearchHistoryRepository;
import app.repository.UserItemRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchHistoryRepositoryFactory implements Factory<SearchHistoryRepository> {
  private final Provider<UserItemRepository> userItemRepositoryProvider;
  private final Provider<LoginManager> loginManagerProvider;

  public SearchHistoryRepositoryFactory(Provider<UserItemRepository> userItemRepositoryProvider, Provider<LoginManager> loginManagerProvider) {
    this.userItemRepositoryProvider = userItemRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public SearchHistoryRepository get() {
    return newInstance(userItemRepositoryProvider.get(), loginManagerProvider.get());
  }

  public static SearchHistoryRepositoryFactory create(Provider<UserItemRepository> userItemRepositoryProvider, Provider<LoginManager> loginManagerProvider) {
    return new SearchHistoryRepositoryFactory(userItemRepositoryProvider, loginManagerProvider);
  }

  public static SearchHistoryRepository newInstance(UserItemRepository userItemRepository, LoginManager loginManager) {
    return new SearchHistoryRepository(userItemRepository, loginManager);
  }
}
