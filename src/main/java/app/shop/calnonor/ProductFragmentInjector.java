package app.shop.calnonor;

import app.calnonor2.CalnoNorPresenter;

/**
 * Sets the presenter on a browse fragment.
 */
public final class ProductFragmentInjector {

  public static void injectEventLogger(CalnoNorFragment instance,
      CalnoNorPresenter calnoNorPresenter) {
    instance.presenter = calnoNorPresenter;
  }
}
