package domain;

import app.cart4.AccountRepository2;
import app.cart4.DeliveryAddressRepository;
import app.cart4.LoginManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.user.OccUserRepository;

public final class DeliveryAddressRepositoryFactory implements Factory<DeliveryAddressRepository> {
  private final Provider<OccUserRepository> occUserRepositoryProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<AccountRepository2> authRepositoryProvider;

  public DeliveryAddressRepositoryFactory(Provider<OccUserRepository> occUserRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<AccountRepository2> authRepositoryProvider) {
    this.occUserRepositoryProvider = occUserRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public DeliveryAddressRepository get() {
    return newInstance(occUserRepositoryProvider.get(), DoubleCheck.lazy(loginManagerProvider), authRepositoryProvider.get());
  }

  public static DeliveryAddressRepositoryFactory create(Provider<OccUserRepository> occUserRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<AccountRepository2> authRepositoryProvider) {
    return new DeliveryAddressRepositoryFactory(occUserRepositoryProvider, loginManagerProvider, authRepositoryProvider);
  }

  public static DeliveryAddressRepository newInstance(OccUserRepository occUserRepository, Lazy<LoginManager> loginManager, AccountRepository2 authRepository) {
    return new DeliveryAddressRepository(occUserRepository, loginManager, authRepository);
  }
}
