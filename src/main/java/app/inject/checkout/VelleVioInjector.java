/*
 * Dagger members injector that fills two fields of VelleVioActivity: the CheckoutPresenter goes
 * into presenter and the AppPreferences into dependency. injectMembers() resolves each provider
 * once per call, session first, and passes the results to the static setters, which can also be
 * called directly.
 */
package app.inject.checkout;

import app.di.context.AppPreferences;
import ordercheckout.CheckoutPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

import se.ixvalor.coop.feature.checkout.checkout_edit.VelleVioActivity;

public final class VelleVioInjector implements MembersInjector<VelleVioActivity> {
  private final Provider<CheckoutPresenter> sessionProvider;

  private final Provider<AppPreferences> checkoutFlowProvider;

  public VelleVioInjector(Provider<CheckoutPresenter> sessionProvider, Provider<AppPreferences> checkoutFlowProvider) {
    this.sessionProvider = sessionProvider;
    this.checkoutFlowProvider = checkoutFlowProvider;
  }

  @Override
  public void injectMembers(VelleVioActivity instance) {
    injectSession(instance, sessionProvider.get());
    injectCheckoutFlow(instance, checkoutFlowProvider.get());
  }

  public static void injectCheckoutFlow(VelleVioActivity instance, AppPreferences checkoutFlow) {
    instance.dependency = checkoutFlow;
  }

  public static void injectSession(VelleVioActivity instance, CheckoutPresenter session) {
    instance.presenter = session;
  }
}
