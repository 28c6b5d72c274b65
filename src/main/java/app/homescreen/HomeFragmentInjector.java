/*
 * Writes the given CheckoutResult into HomeFragment.viewModelFactory, replacing any earlier value;
 * the class has no instances.
 */
package app.homescreen;

import app.core.CheckoutResult;

import se.ixvalor.coop.feature.home.home.HomeFragment;

public final class HomeFragmentInjector {
  private HomeFragmentInjector() {
  }

  public static void injectViewModel(HomeFragment instance, CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
