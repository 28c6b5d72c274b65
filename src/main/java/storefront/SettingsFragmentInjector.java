/*
 * Static helpers that route each dependency of a StorefrontFragment to one of its setters. The
 * setter names do not match the dependency types, so the pairing is defined by these methods.
 */
package storefront;

import app.cart4.LocationManager2;
import app.cart4.ProductRepository;
import app.checkout.cart.CartView;

/**
 * Sets the injected members of the storefront screen (the settings component's fragment).
 */
public final class SettingsFragmentInjector {
  /**
   * The private constructor keeps the class from being instantiated, leaving only the static
   * methods.
   */
  private SettingsFragmentInjector() {
  }

  /**
   * The CartView is handed to setPresenter.
   */
  public static void injectCartView(StorefrontFragment instance, CartView cartView) {
    instance.setPresenter(cartView);
  }

  /**
   * The store locator is stored through setSessionRepository.
   */
  public static void injectStoreLocator(StorefrontFragment instance, LocationManager2 storeLocator) {
    instance.setSessionRepository(storeLocator);
  }

  /**
   * The ProductRepository is stored through setConfig.
   */
  public static void injectFavoritesStore(StorefrontFragment instance, ProductRepository favoritesStore) {
    instance.setConfig(favoritesStore);
  }
}
