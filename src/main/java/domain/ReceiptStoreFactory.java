package domain;

import android.content.Context;
import app.cart4.ShoppingListProductRepository;
import app.repository.ShoppingListRepository;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReceiptStoreFactory implements Factory<ShoppingListProductRepository> {
  private final Provider<Context> contextProvider;
  private final Provider<Moshi> moshiProvider;
  private final Provider<ShoppingListRepository> localShoppingListRepositoryProvider;

  public ReceiptStoreFactory(Provider<Context> contextProvider, Provider<Moshi> moshiProvider, Provider<ShoppingListRepository> localShoppingListRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.moshiProvider = moshiProvider;
    this.localShoppingListRepositoryProvider = localShoppingListRepositoryProvider;
  }

  @Override
  public ShoppingListProductRepository get() {
    return newInstance(contextProvider.get(), moshiProvider.get(), localShoppingListRepositoryProvider.get());
  }

  public static ReceiptStoreFactory create(Provider<Context> contextProvider, Provider<Moshi> moshiProvider, Provider<ShoppingListRepository> localShoppingListRepositoryProvider) {
    return new ReceiptStoreFactory(contextProvider, moshiProvider, localShoppingListRepositoryProvider);
  }

  public static ShoppingListProductRepository newInstance(Context context, Moshi moshi, ShoppingListRepository localShoppingListRepository) {
    return new ShoppingListProductRepository(context, moshi, localShoppingListRepository);
  }
}
