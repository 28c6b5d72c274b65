/*
 * Assembles an AnalyticsTracker from ten dependencies, each held as a Provider. get() resolves all
 * ten providers and passes the results to newInstance, which calls the AnalyticsTracker
 * constructor. Callers that already hold the objects can call newInstance directly. No instance is
 * cached, so every get() yields a new tracker and calls each provider once.
 */
package app.screen;

import android.content.Context;

import app.cart4.AccountRepository;
import app.cart4.AccountRepository2;
import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OrderManager;
import repositories.RecipeRepository;
import app.cart4.ShoppingListRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.coop.repositories.RalveVioRepository;

public final class SessionFactory implements Factory<AnalyticsTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<AccountRepository2> accountRepository2Provider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RalveVioRepository> repositoryProvider;

  private final Provider<RecipeRepository> recipeRepositoryProvider;

  private final Provider<OrderManager> orderManagerProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<LocationManager2> locationManager2Provider;

  private final Provider<LoginManager> loginManagerProvider;

  /**
   * Only stores the providers and calls none of them, so construction stays cheap and a provider
   * that would fail does so only when get() runs.
   */
  public SessionFactory(Provider<Context> contextProvider, Provider<AccountRepository2> accountRepository2Provider,
      Provider<AccountRepository> accountRepositoryProvider, Provider<RalveVioRepository> repositoryProvider,
      Provider<RecipeRepository> recipeRepositoryProvider, Provider<OrderManager> orderManagerProvider,
      Provider<CartInteractor> cartInteractorProvider, Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LocationManager2> locationManager2Provider, Provider<LoginManager> loginManagerProvider) {
    this.contextProvider = contextProvider;
    this.accountRepository2Provider = accountRepository2Provider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.repositoryProvider = repositoryProvider;
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.orderManagerProvider = orderManagerProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.locationManager2Provider = locationManager2Provider;
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Same as the constructor, with identical parameter order; it adds no checks or caching.
   */
  public static SessionFactory of(Provider<Context> contextProvider,
      Provider<AccountRepository2> accountRepository2Provider, Provider<AccountRepository> accountRepositoryProvider,
      Provider<RalveVioRepository> repositoryProvider, Provider<RecipeRepository> recipeRepositoryProvider,
      Provider<OrderManager> orderManagerProvider, Provider<CartInteractor> cartInteractorProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider, Provider<LocationManager2> locationManager2Provider,
      Provider<LoginManager> loginManagerProvider) {
    return new SessionFactory(contextProvider, accountRepository2Provider, accountRepositoryProvider, repositoryProvider, recipeRepositoryProvider, orderManagerProvider, cartInteractorProvider, shoppingListRepositoryProvider, locationManager2Provider, loginManagerProvider);
  }

  /**
   * Forwards the ten arguments unchanged and in the same order to the AnalyticsTracker
   * constructor; no null checks are made here, so a null dependency reaches the tracker as it is.
   */
  public static AnalyticsTracker newInstance(Context context, AccountRepository2 accountRepository2,
      AccountRepository accountRepository, RalveVioRepository repository, RecipeRepository recipeRepository,
      OrderManager orderManager, CartInteractor cartInteractor, ShoppingListRepository shoppingListRepository,
      LocationManager2 locationManager2, LoginManager loginManager) {
    return new AnalyticsTracker(context, accountRepository2, accountRepository, repository, recipeRepository, orderManager, cartInteractor, shoppingListRepository, locationManager2, loginManager);
  }

  @Override
  public AnalyticsTracker get() {
    // Java evaluates these provider calls left to right. If one throws, the providers after it are
    // never asked and no tracker is created. Unless the caller wraps this factory in a memoizing
    // provider, the whole chain runs on every request.
    return newInstance(contextProvider.get(), accountRepository2Provider.get(), accountRepositoryProvider.get(), repositoryProvider.get(), recipeRepositoryProvider.get(), orderManagerProvider.get(), cartInteractorProvider.get(), shoppingListRepositoryProvider.get(), locationManager2Provider.get(), loginManagerProvider.get());
  }
}
