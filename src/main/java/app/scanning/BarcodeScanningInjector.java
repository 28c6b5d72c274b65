/*
 * Two static setters for a BarcodeScanningActivity: one assigns a VibratorHelper to its navigator
 * field, the other a CheckoutResult to its viewModelFactory field.
 */
package app.scanning;


import se.ixvalor.coop.feature.scanning.BarcodeScanningActivity;

import app.core.CheckoutResult;
import app.core.VibratorHelper;

public final class BarcodeScanningInjector {
  public static void injectFirstService(BarcodeScanningActivity instance, VibratorHelper service) {
    instance.navigator = service;
  }

  public static void injectSecondService(BarcodeScanningActivity instance, CheckoutResult service) {
    instance.viewModelFactory = service;
  }
}
