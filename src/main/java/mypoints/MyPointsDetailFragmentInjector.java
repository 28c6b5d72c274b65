/*
 * Writes the given CheckoutResult into the fragment's viewModelFactory field, replacing any
 * earlier value, without a null check.
 */
package mypoints;

import app.core.CheckoutResult;
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail.MyPointsDetailFragment;

/**
 * Sets the fragment's view model factory.
 */
public final class MyPointsDetailFragmentInjector {
  public static void injectViewModelFactory(MyPointsDetailFragment instance, CheckoutResult viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
