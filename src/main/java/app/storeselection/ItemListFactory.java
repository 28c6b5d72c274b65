/*
 * Creates a PickupTimeSlotsPresenter from a StoreSelectionProvider and a VibratorHelper. It
 * fetches both from their providers on each get() and builds a new presenter every time.
 */
package app.storeselection;

import app.core.VibratorHelper;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ItemListFactory implements Factory<PickupTimeSlotsPresenter> {
  /**
   * Typed as StoreSelectionProvider rather than a concrete class, so any binding of that type can
   * be supplied.
   */
  private final Provider<StoreSelectionProvider> presenterProvider;

  private final Provider<VibratorHelper> vibratorHelperProvider;

  public ItemListFactory(Provider<StoreSelectionProvider> presenterProvider,
      Provider<VibratorHelper> vibratorHelperProvider) {
    this.presenterProvider = presenterProvider;
    this.vibratorHelperProvider = vibratorHelperProvider;
  }

  public static ItemListFactory of(Provider<StoreSelectionProvider> presenterProvider,
      Provider<VibratorHelper> vibratorHelperProvider) {
    return new ItemListFactory(presenterProvider, vibratorHelperProvider);
  }

  public static PickupTimeSlotsPresenter newInstance(StoreSelectionProvider presenter,
      VibratorHelper vibratorHelper) {
    return new PickupTimeSlotsPresenter(presenter, vibratorHelper);
  }

  @Override
  public PickupTimeSlotsPresenter get() {
    // The selection provider is resolved before the vibrator helper.
    return newInstance(presenterProvider.get(), vibratorHelperProvider.get());
  }
}
