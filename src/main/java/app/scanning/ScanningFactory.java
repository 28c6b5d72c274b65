package app.scanning;

import cj.e_2;

import se.ixvalor.coop.feature.scanning.Scanner;

import app.screen.FirebaseTracker;

import app.cart4.CartInteractor;
import app.cart4.ArticleRepository;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.ProductRepository;
import app.cart4.ShoppingListRepository;

import tl.a_2;

/**
 * Creates a new Scanner for every get(), resolving all seven providers each time.
 */
public final class ScanningFactory implements e_2<Scanner> {
  private final a_2<ProductRepository> productRepositoryProvider;

  private final a_2<CartInteractor> cartInteractorProvider;

  private final a_2<ArticleRepository> articleRepositoryProvider;

  private final a_2<LocationManager2> locationManagerProvider;

  private final a_2<FirebaseTracker> firebaseTrackerProvider;

  private final a_2<ShoppingListRepository> shoppingListRepositoryProvider;

  private final a_2<LoginManager> loginManagerProvider;

  /**
   * Stores the providers only; none are queried until get() runs.
   */
  public ScanningFactory(a_2<ProductRepository> productRepositoryProvider,
      a_2<CartInteractor> cartInteractorProvider,
      a_2<ArticleRepository> articleRepositoryProvider,
      a_2<LocationManager2> locationManagerProvider,
      a_2<FirebaseTracker> firebaseTrackerProvider,
      a_2<ShoppingListRepository> shoppingListRepositoryProvider,
      a_2<LoginManager> loginManagerProvider) {
    this.productRepositoryProvider = productRepositoryProvider;
    this.cartInteractorProvider = cartInteractorProvider;
    this.articleRepositoryProvider = articleRepositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.shoppingListRepositoryProvider = shoppingListRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  /**
   * Static counterpart of the constructor with identical parameter order.
   */
  public static ScanningFactory create(a_2<ProductRepository> productRepositoryProvider,
      a_2<CartInteractor> cartInteractorProvider,
      a_2<ArticleRepository> articleRepositoryProvider,
      a_2<LocationManager2> locationManagerProvider,
      a_2<FirebaseTracker> firebaseTrackerProvider,
      a_2<ShoppingListRepository> shoppingListRepositoryProvider,
      a_2<LoginManager> loginManagerProvider) {
    return new ScanningFactory(productRepositoryProvider, cartInteractorProvider, articleRepositoryProvider, locationManagerProvider, firebaseTrackerProvider, shoppingListRepositoryProvider, loginManagerProvider);
  }

  /**
   * Argument order must match the Scanner constructor: product, cart, article, location, tracker,
   * shopping list, login.
   */
  public static Scanner newInstance(ProductRepository productRepository,
      CartInteractor cartInteractor, ArticleRepository articleRepository,
      LocationManager2 locationManager, FirebaseTracker firebaseTracker,
      ShoppingListRepository shoppingListRepository, LoginManager loginManager) {
    return new Scanner(productRepository, cartInteractor, articleRepository, locationManager, firebaseTracker, shoppingListRepository, loginManager);
  }

  @Override
  public Scanner get() {
    // Providers are read in declaration order, so any with side effects run in that sequence.
    return newInstance(productRepositoryProvider.get(), cartInteractorProvider.get(), articleRepositoryProvider.get(), locationManagerProvider.get(), firebaseTrackerProvider.get(), shoppingListRepositoryProvider.get(), loginManagerProvider.get());
  }
}
