package screen;

import android.content.Context;
import app.cart4.AccountRepository;
import app.cart4.AccountRepository2;
import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OrderManager;
import app.cart4.ShoppingListRepository;
import app.screen.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import repositories.RecipeRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final Provider<Context> contextProvider;
  private final Provider<AccountRepository2> authRepositoryProvider;
  private final Provider<AccountRepository> accountRepositoryProvider;
  private final Provider<RalveVioRepository> ralveVioRepositoryProvider;
  private final Provider<RecipeRepository> recipeRepositoryProvider;
  private final Provider<OrderManager> orderManagerProvider;
  private final Provider<CartInteractor> cartInteractorProvider;
  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;
  private final Provider<LocationManager2> locationManagerProvider;
  private final Provider<LoginManager> loginManagerProvider;

  public AnalyticsTrackerFactory(Provider<Context> contextProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<RalveVioRepository> ralveVioRepositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider, Provider<OrderManager> orderManagerProvider, Provider<CartInteractor> cartInteractorProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<LocationManager2> locationManagerProvider, Provider<LoginManager> loginManagerProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.ralveVioRepositoryProvider = ralveVioRepositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return newInstance(contextProvider.get(), authRepositoryProvider.get(), accountRepositoryProvider.get(), ralveVioRepositoryProvider.get(), recipeRepositoryProvider.get(), orderManagerProvider.get(), cartInteractorProvider.get(), shoppingListRepositoryProvider.get(), locationManagerProvider.get(), loginManagerProvider.get());
  }

  public static AnalyticsTrackerFactory create(Provider<Context> contextProvider, Provider<AccountRepository2> authRepositoryProvider, Provider<AccountRepository> accountRepositoryProvider, Provider<RalveVioRepository> ralveVioRepositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider, Provider<OrderManager> orderManagerProvider, Provider<CartInteractor> cartInteractorProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<LocationManager2> locationManagerProvider, Provider<LoginManager> loginManagerProvider) {
    return new AnalyticsTrackerFactory(contextProvider, authRepositoryProvider, accountRepositoryProvider, ralveVioRepositoryProvider, recipeRepositoryProvider, orderManagerProvider, cartInteractorProvider, shoppingListRepositoryProvider, locationManagerProvider, loginManagerProvider);
  }

  public static AnalyticsTracker newInstance(Context context, AccountRepository2 authRepository, AccountRepository accountRepository, RalveVioRepository ralveVioRepository, RecipeRepository recipeRepository, OrderManager orderManager, CartInteractor cartInteractor, ShoppingListRepository shoppingListRepository, LocationManager2 locationManager, LoginManager loginManager) {
    return new AnalyticsTracker(context, authRepository, accountRepository, ralveVioRepository, recipeRepository, orderManager, cartInteractor, shoppingListRepository, locationManager, loginManager);
  }
}
