package app.shop.calnonor;

import browse.ProductBrowsePresenter;

import dagger.MembersInjector;

/**
 * Sets the presenter on a browse fragment without going through a component.
 */
public final class ProductFragmentInjector implements MembersInjector<CalnoNorFragment> {
  @Override
  public void injectMembers(CalnoNorFragment instance) {
    // Every call builds a new presenter, so nothing is shared between fragments or calls.
    injectEventLogger(instance, new ProductBrowsePresenter());
  }

  public static void injectEventLogger(CalnoNorFragment instance,
      ProductBrowsePresenter calnoNorPresenter) {
    instance.presenter = calnoNorPresenter;
  }
}
