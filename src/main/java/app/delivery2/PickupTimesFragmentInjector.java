package app.delivery2;

import app.storeselection.StoreSelectionView;

/** Sets the pickup times screen's injected presenter (its view of the store selection). */
public final class PickupTimesFragmentInjector {
  private PickupTimesFragmentInjector() {
  }

  public static void injectView(PickupTimesFragment instance, StoreSelectionView view) {
    instance.presenter = view;
  }
}
