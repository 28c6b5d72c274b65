package domain;

import app.cart4.AccountRepository2;
import app.cart4.CartInteractor;
import app.cart4.CartQuantityStore;
import app.cart4.CheckoutManager;
import app.cart4.EngagementRepository;
import app.cart4.OfferRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.RepositoryBundle;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import app.cart4.StoreRepository3;
import app.cart4.TimeSlotInteractor;
import app.cart4.UserAddressService;
import dagger.internal.Factory;
import javax.inject.Provider;
import repositories.RecipeRepository;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;

public final class RepositoryBundleFactory implements Factory<RepositoryBundle> {
  private final Provider<UserAddressService> userAddressServiceProvider;
  private final Provider<BankIdRepository> bankIdRepositoryProvider;
  private final Provider<CartInteractor> cartInteractorProvider;
  private final Provider<CheckoutManager> checkoutManagerProvider;
  private final Provider<EngagementRepository> engagementRepositoryProvider;
  private final Provider<AccountRepository2> authRepositoryProvider;
  private final Provider<CartQuantityStore> cartQuantityStoreProvider;
  private final Provider<OfferRepository> offerRepositoryProvider;
  private final Provider<OrderManager> orderManagerProvider;
  private final Provider<RalveVioRepository> ralveVioRepositoryProvider;
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<RecipeRepository> recipeRepositoryProvider;
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;
  private final Provider<ShoppingListProductRepository> receiptStoreProvider;
  private final Provider<StoreRepository3> storeRepositoryProvider;
  private final Provider<TimeSlotInteractor> timeSlotInteractorProvider;

  public RepositoryBundleFactory(Provider<UserAddressService> userAddressServiceProvider, Provider<BankIdRepository> bankIdRepositoryProvider, Provider<CartInteractor> cartInteractorProvider, Provider<CheckoutManager> checkoutManagerProvider, Provider<EngagementRepository> engagementRepositoryProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<CartQuantityStore> cartQuantityStoreProvider, Provider<OfferRepository> offerRepositoryProvider, Provider<OrderManager> orderManagerProvider, Provider<RalveVioRepository> ralveVioRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<ShoppingListProductRepository> receiptStoreProvider, Provider<StoreRepository3> storeRepositoryProvider, Provider<TimeSlotInteractor> timeSlotInteractorProvider) {
    this.userAddressServiceProvider = userAddressServiceProvider;
    this.bankIdRepositoryProvider = bankIdRepositoryProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.checkoutManagerProvider = checkoutManagerProvider;
    this.engagementRepositoryProvider = engagementRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.cartQuantityStoreProvider = cartQuantityStoreProvider;
    this.offerRepositoryProvider = offerRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.ralveVioRepositoryProvider = ralveVioRepositoryProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.receiptStoreProvider = receiptStoreProvider;
    this.storeRepositoryProvider = storeRepositoryProvider;
    this.timeSlotInteractorProvider = timeSlotInteractorProvider;
  }

  @Override
  public RepositoryBundle get() {
    return newInstance(userAddressServiceProvider.get(), bankIdRepositoryProvider.get(), cartInteractorProvider.get(), checkoutManagerProvider.get(), engagementRepositoryProvider.get(), authRepositoryProvider.get(), cartQuantityStoreProvider.get(), offerRepositoryProvider.get(), orderManagerProvider.get(), ralveVioRepositoryProvider.get(), productRepositoryProvider.get(), recipeRepositoryProvider.get(), shoppingListRepositoryProvider.get(), receiptStoreProvider.get(), storeRepositoryProvider.get(), timeSlotInteractorProvider.get());
  }

  public static RepositoryBundleFactory create(Provider<UserAddressService> userAddressServiceProvider, Provider<BankIdRepository> bankIdRepositoryProvider, Provider<CartInteractor> cartInteractorProvider, Provider<CheckoutManager> checkoutManagerProvider, Provider<EngagementRepository> engagementRepositoryProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<CartQuantityStore> cartQuantityStoreProvider, Provider<OfferRepository> offerRepositoryProvider, Provider<OrderManager> orderManagerProvider, Provider<RalveVioRepository> ralveVioRepositoryProvider, Provider<ProductRepository> productRepositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<ShoppingListProductRepository> receiptStoreProvider, Provider<StoreRepository3> storeRepositoryProvider, Provider<TimeSlotInteractor> timeSlotInteractorProvider) {
    return new RepositoryBundleFactory(userAddressServiceProvider, bankIdRepositoryProvider, cartInteractorProvider, checkoutManagerProvider, engagementRepositoryProvider, authRepositoryProvider, cartQuantityStoreProvider, offerRepositoryProvider, orderManagerProvider, ralveVioRepositoryProvider, productRepositoryProvider, recipeRepositoryProvider, shoppingListRepositoryProvider, receiptStoreProvider, storeRepositoryProvider, timeSlotInteractorProvider);
  }

  public static RepositoryBundle newInstance(UserAddressService userAddressService, BankIdRepository bankIdRepository, CartInteractor cartInteractor, CheckoutManager checkoutManager, EngagementRepository engagementRepository, AccountRepository2 authRepository, CartQuantityStore cartQuantityStore, OfferRepository offerRepository, OrderManager orderManager, RalveVioRepository ralveVioRepository, ProductRepository productRepository, RecipeRepository recipeRepository, ShoppingListRepository shoppingListRepository, ShoppingListProductRepository receiptStore, StoreRepository3 storeRepository, TimeSlotInteractor timeSlotInteractor) {
    return new RepositoryBundle(userAddressService, bankIdRepository, cartInteractor, checkoutManager, engagementRepository, authRepository, cartQuantityStore, offerRepository, orderManager, ralveVioRepository, productRepository, recipeRepository, shoppingListRepository, receiptStore, storeRepository, timeSlotInteractor);
  }
}
