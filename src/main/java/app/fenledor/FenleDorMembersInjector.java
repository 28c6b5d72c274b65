package app.fenledor;

import app.checkout9.PaymentView;
import app.di.context.AppPreferences;
import se.ixvalor.coop.feature.checkout.fenledor.FenleDorActivity;

/**
 * Sets the Swish payment activity's injected fields; whatever was set before is replaced.
 */
public final class FenleDorMembersInjector {
  public static void injectPresenter(FenleDorActivity instance, PaymentView presenter) {
    instance.presenter = presenter;
  }

  public static void injectCoopPreferences(FenleDorActivity instance, AppPreferences coopPreferences) {
    instance.coopPreferences = coopPreferences;
  }
}
