package navigation;

import cart.CartPresenter;
import se.ixvalor.coop.feature.cartnavigation.CartNavigationFragment;

/**
 * Sets the cart navigation fragment's presenter field; whatever was set before is replaced.
 */
public final class NavigationHandlerInjector {
  public static void injectNavigationHandler(CartNavigationFragment instance, CartPresenter presenter) {
    instance.presenter = presenter;
  }
}
