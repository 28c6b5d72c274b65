/*
 * Sets a ZipcodeInfoFragment's presenter field, typed as PickupStoreView, from outside; the
 * private constructor prevents instances.
 */
package zipcodeinfo;

import app.pickup.zipcode.PickupStoreView;

import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment;

public final class ZipcodeInfoFragmentInjector {
  private ZipcodeInfoFragmentInjector() {
  }

  public static void injectPresenter(ZipcodeInfoFragment instance, PickupStoreView presenter) {
    instance.presenter = presenter;
  }
}
