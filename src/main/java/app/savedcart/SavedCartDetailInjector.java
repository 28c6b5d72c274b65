package app.savedcart;

import app.cart.viewstate.SavedCartPresenter;

/**
 * Sets the injected members of the saved cart detail screen.
 */
public final class SavedCartDetailInjector {
  private SavedCartDetailInjector() {
  }

  public static void injectPresenter(SavedCartDetailFragment instance, SavedCartPresenter presenter) {
    instance.setPresenter(presenter);
  }
}
