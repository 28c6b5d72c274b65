package app.di;

import android.content.Context;

import java.util.Locale;
import java.util.Set;

import app.cart2.CartProductDecorator;
import app.cart4.AccountRepository;
import app.cart4.AccountRepository2;
import app.cart4.AnnouncementRepository;
import app.cart4.ArticleRepository;
import app.cart4.CartInteractor;
import app.cart4.CartItemsRepository;
import app.cart4.CartQuantityStore;
import app.cart4.CartStateProvider;
import app.cart4.CartValidationRepository;
import app.cart4.CheckoutManager;
import app.cart4.ConsentManagerRepository;
import app.cart4.DeliveryAddressRepository;
import app.cart4.DynamicYieldEvents;
import app.cart4.EngagementRepository;
import app.cart4.EnvironmentRepository;
import app.cart4.FeatureFlagRepository;
import app.cart4.GmapsDirectionsRepository;
import app.cart4.LocalShoppingListStore;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OccCartRepository;
import app.cart4.OfferRepository;
import app.cart4.OrderManager;
import app.cart4.ProductRepository;
import app.cart4.ReclamationRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.SearchHistoryRepository;
import app.cart4.CacheStore;
import app.cart4.ShoppingListProductRepository;
import app.cart4.ShoppingListRepository;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.cart4.TimeSlotInteractor;
import app.cart4.UserAddressService;
import app.cart4.ZipcodeLocator;
import app.core.AppVersionInfo;
import app.core.BaseActivity;
import app.core.BaseFragment;
import app.core.LocationProvider;
import app.core.VibratorHelper;
import app.di.context.AppPreferences;
import app.di.network.EnvironmentProvider;
import app.screen.AnalyticsTracker;
import app.screen.FirebaseTracker;
import com.google.android.play.core.appupdate.AppUpdateManager;
import repositories.RecipeRepository;
import se.ixvalor.coop.CoopApplication;
import se.ixvalor.coop.repositories.BankIdRepository;
import se.ixvalor.coop.repositories.RalveVioRepository;

/**
 * The application component: what the feature components and the application read from the
 * app-wide graph, and the members it injects into the base activity and fragment. Built by
 * {@link AppComponentHolder}.
 */
public interface AppComponent {
  LocationProvider getLocationProvider();

  ConsentManagerRepository getConsentManagerRepository();

  RemoteConfigRepository2 getRemoteConfigRepository();

  OfferRepository getOfferRepository();

  LoginManager getLoginManager();

  AppVersionInfo getAppVersionInfo();

  DynamicYieldEvents getDynamicYieldEvents();

  OccCartRepository getOccCartRepository();

  FeatureFlagRepository getFeatureFlagRepository();

  RalveVioRepository getRalveVioRepository();

  AppUpdateManager getAppServiceClient();

  void injectBaseActivity(BaseActivity baseActivity);

  FirebaseTracker getFirebaseTracker();

  AnalyticsTracker getAnalyticsTracker();

  boolean isPlayServicesAvailable();

  ArticleRepository getArticleRepository();

  GmapsDirectionsRepository getGmapsDirectionsRepository();

  Set<CoopApplication.ForegroundListener> getApplicationListeners();

  CartInteractor getCartInteractor();

  Context getContext();

  TimeSlotInteractor getTimeSlotInteractor();

  CheckoutManager getCheckoutManager();

  LocalShoppingListStore getLocalShoppingListStore();

  StoreConfigRepository getStoreConfigsRepository();

  AccountRepository2 getAuthRepository();

  CacheStore getSearchSuggestions();

  void injectBaseFragment(BaseFragment baseFragment);

  ZipcodeLocator getZipcodeLocator();

  EnvironmentProvider getEnvironmentProvider();

  VibratorHelper getVibratorHelper();

  StoreRepository3 getStoreRepository();

  SearchHistoryRepository getSearchHistoryRepository();

  String getDeviceId();

  ShoppingListRepository getShoppingListRepository();

  ShoppingListProductRepository getReceiptStore();

  AccountRepository getAccountRepository();

  LocationManager2 getLocationManager();

  AppPreferences getAppPreferences();

  ProductRepository getProductRepository();

  UserAddressService getUserAddressService();

  ReclamationRepository getReclamationRepository();

  CartValidationRepository getCartValidationRepository();

  EnvironmentRepository getApiEnvironmentRepository();

  BankIdRepository getBankIdRepository();

  OrderManager getOrderManager();

  RecipeRepository getRecipeRepository();

  Locale getLocale();

  EngagementRepository getEngagementRepository();

  DeliveryAddressRepository getDeliveryAddressRepository();

  CartProductDecorator getProductPresenter();

  AnnouncementRepository getAnnouncementRepository();

  CartItemsRepository getCartItemsRepository();

  CartQuantityStore getCartQuantityStore();

  CartStateProvider getCartStateProvider();
}
