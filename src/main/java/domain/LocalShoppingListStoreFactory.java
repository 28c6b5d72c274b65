package domain;

import app.cart4.LocalShoppingListStore;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocalShoppingListStoreFactory implements Factory<LocalShoppingListStore> {
  private final Provider<ShoppingListProductRepository> receiptStoreProvider;
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  public LocalShoppingListStoreFactory(Provider<ShoppingListProductRepository> receiptStoreProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    this.receiptStoreProvider = receiptStoreProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
  }

  @Override
  public LocalShoppingListStore get() {
    return newInstance(receiptStoreProvider.get(), shoppingListRepositoryProvider.get());
  }

  public static LocalShoppingListStoreFactory create(Provider<ShoppingListProductRepository> receiptStoreProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider) {
    return new LocalShoppingListStoreFactory(receiptStoreProvider, shoppingListRepositoryProvider);
  }

  public static LocalShoppingListStore newInstance(ShoppingListProductRepository receiptStore, ShoppingListRepository shoppingListRepository) {
    return new LocalShoppingListStore(receiptStore, shoppingListRepository);
  }
}
