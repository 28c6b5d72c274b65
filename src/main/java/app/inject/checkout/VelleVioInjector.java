package app.inject.checkout;

import app.di.context.AppPreferences;
import ordercheckout.CheckoutPresenter;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.checkout.checkout_edit.VelleVioActivity;

/**
 * Static setters only; each writes one field of the activity, so the injected fields must be
 * assignable from this package.
 */
public final class VelleVioInjector implements MembersInjector<VelleVioActivity> {
  public static void injectCheckoutFlow(VelleVioActivity instance, AppPreferences checkoutFlow) {
    // The AppPreferences argument lands in the field named dependency.
    instance.dependency = checkoutFlow;
  }

  public static void injectSession(VelleVioActivity instance, CheckoutPresenter session) {
    instance.presenter = session;
  }
}
