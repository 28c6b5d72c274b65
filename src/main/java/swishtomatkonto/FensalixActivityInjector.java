/*
 * Static helper that writes an injected CheckoutResult into SwishToFensalixActivity's
 * viewModelFactory field.
 */
package swishtomatkonto;

import app.core.CheckoutResult;

import se.ixvalor.coop.feature.profilenavigation.fensalix.SwishToFensalixActivity;

/**
 * Sets SwishToFensalixActivity's injected view-model factory.
 */
public final class FensalixActivityInjector {
  private FensalixActivityInjector() {
  }

  public static void injectViewModelFactory(SwishToFensalixActivity instance,
      CheckoutResult viewModelFactory) {
    // This is a direct field write, so the field must stay visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
