package pointsproduct;

import presentation.MyPointsProductDetailPresenter;
import se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail.MyPointsProductDetailFragment;

/**
 * Sets the injected presenter of a [MyPointsProductDetailFragment] (PointsDetailComponent calls it).
 */
public final class MyPointsProductDetailFragmentInjector {
  public static void injectPresenterFactory(MyPointsProductDetailFragment instance,
      MyPointsProductDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
