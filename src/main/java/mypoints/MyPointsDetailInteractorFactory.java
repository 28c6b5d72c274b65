/*
 * Supplies MyPointsDetailInteractor from three providers. The constructor and create only keep the
 * providers, while get resolves all three on each call and creates a new interactor from them.
 */
package mypoints;

import app.cart4.LoginManager;
import app.cart4.RemoteConfigRepository2;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.RalveVioRepository;

public final class MyPointsDetailInteractorFactory implements Factory<MyPointsDetailInteractor> {
  private final Provider<LoginManager> loginManagerProvider;

  private final Provider<RalveVioRepository> ralveVioRepositoryProvider;

  private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

  public MyPointsDetailInteractorFactory(Provider<LoginManager> loginManagerProvider,
      Provider<RalveVioRepository> ralveVioRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.ralveVioRepositoryProvider = ralveVioRepositoryProvider;
    this.remoteConfigRepositoryProvider = remoteConfigRepositoryProvider;
  }

  @Override
  public MyPointsDetailInteractor get() {
    // The providers are resolved left to right in the order the interactor's constructor takes
    // them. Because their three types differ, mixing them up would not compile. Each call creates
    // a separate interactor, even if the providers return shared repositories.
    return new MyPointsDetailInteractor(loginManagerProvider.get(), ralveVioRepositoryProvider.get(), remoteConfigRepositoryProvider.get());
  }

  public static MyPointsDetailInteractorFactory create(Provider<LoginManager> loginManagerProvider,
      Provider<RalveVioRepository> ralveVioRepositoryProvider,
      Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider) {
    // Does nothing except call the constructor with the providers in the same order.
    return new MyPointsDetailInteractorFactory(loginManagerProvider, ralveVioRepositoryProvider, remoteConfigRepositoryProvider);
  }
}
