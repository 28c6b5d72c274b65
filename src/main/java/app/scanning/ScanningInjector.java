/*
 * Static setters for a CameraScannerFragment: one stores a VibratorHelper in vibratorHelper, the
 * other a CheckoutResult in viewModelFactory.
 */
package app.scanning;


import se.ixvalor.coop.feature.scanning.CameraScannerFragment;

import app.core.CheckoutResult;
import app.core.VibratorHelper;

public final class ScanningInjector {
  public static void injectFirstService(CameraScannerFragment instance,
      VibratorHelper service) {
    instance.vibratorHelper = service;
  }

  public static void injectSecondService(CameraScannerFragment instance, CheckoutResult service) {
    instance.viewModelFactory = service;
  }
}
