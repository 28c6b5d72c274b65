/*
 * Dagger factory that builds a Scanner from seven collaborators: product, article and
 * shopping-list repositories, a cart interactor, a location manager, a Firebase tracker and a
 * login manager. Each dependency sits behind its own provider and is resolved only when get runs,
 * so constructing the factory creates none of them. get pulls all seven in the Scanner
 * constructor's parameter order and passes them through newInstance. Callers that already hold the
 * objects use newInstance directly.
 */
package app.scanning;

import dagger.internal.Factory;

import se.ixvalor.coop.feature.scanning.Scanner;

import app.screen.FirebaseTracker;

import app.cart4.CartInteractor;
import app.cart4.ArticleRepository;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.ProductRepository;
import app.cart4.ShoppingListRepository;

import javax.inject.Provider;

public final class ScanningFactory implements Factory<Scanner> {
  private final Provider<ProductRepository> productRepositoryProvider;

  private final Provider<CartInteractor> cartInteractorProvider;

  private final Provider<ArticleRepository> articleRepositoryProvider;

  private final Provider<LocationManager2> locationManagerProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<ShoppingListRepository> shoppingListRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public ScanningFactory(Provider<ProductRepository> productRepositoryProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  public static ScanningFactory create(Provider<ProductRepository> productRepositoryProvider,
      Provider<CartInteractor> cartInteractorProvider,
      Provider<ArticleRepository> articleRepositoryProvider,
      Provider<LocationManager2> locationManagerProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<ShoppingListRepository> shoppingListRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new ScanningFactory(productRepositoryProvider, cartInteractorProvider, articleRepositoryProvider, locationManagerProvider, firebaseTrackerProvider, shoppingListRepositoryProvider, loginManagerProvider);
  }

  /**
   * Argument order must match the Scanner constructor: product repository, cart interactor,
   * article repository, location manager, tracker, shopping-list repository, then login manager.
   */
  public static Scanner newInstance(ProductRepository productRepository,
      CartInteractor cartInteractor, ArticleRepository articleRepository,
      LocationManager2 locationManager, FirebaseTracker firebaseTracker,
      ShoppingListRepository shoppingListRepository, LoginManager loginManager) {
    return new Scanner(productRepository, cartInteractor, articleRepository, locationManager, firebaseTracker, shoppingListRepository, loginManager);
  }

  @Override
  public Scanner get() {
    // Providers are asked left to right, so productRepositoryProvider goes first and
    // loginManagerProvider last. A provider that throws stops the remaining ones, and no Scanner
    // is built.
    return newInstance(productRepositoryProvider.get(), cartInteractorProvider.get(), articleRepositoryProvider.get(), locationManagerProvider.get(), firebaseTrackerProvider.get(), shoppingListRepositoryProvider.get(), loginManagerProvider.get());
  }
}
