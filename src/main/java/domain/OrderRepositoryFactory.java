package domain;

import app.cart4.LoginManager;
import app.cart4.OrderRepository;
import app.cart4.StoreRepository3;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.order.OccOrderRepository;

public final class OrderRepositoryFactory implements Factory<OrderRepository> {
  private final Provider<OccOrderRepository> occOrderRepositoryProvider;
  private final Provider<LoginManager> loginManagerProvider;
  private final Provider<StoreRepository3> storeRepositoryProvider;

  public OrderRepositoryFactory(Provider<OccOrderRepository> occOrderRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<StoreRepository3> storeRepositoryProvider) {
    this.occOrderRepositoryProvider = occOrderRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
  }

  @Override
  public OrderRepository get() {
    return newInstance(occOrderRepositoryProvider.get(), loginManagerProvider.get(), DoubleCheck.lazy(storeRepositoryProvider));
  }

  public static OrderRepositoryFactory create(Provider<OccOrderRepository> occOrderRepositoryProvider, Provider<LoginManager> loginManagerProvider, Provider<StoreRepository3> storeRepositoryProvider) {
    return new OrderRepositoryFactory(occOrderRepositoryProvider, loginManagerProvider, storeRepositoryProvider);
  }

  public static OrderRepository newInstance(OccOrderRepository occOrderRepository, LoginManager loginManager, Lazy<StoreRepository3> storeRepository) {
    return new OrderRepository(occOrderRepository, loginManager, storeRepository);
  }
}
