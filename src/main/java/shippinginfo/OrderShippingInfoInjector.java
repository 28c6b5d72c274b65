package shippinginfo;

import app.factories.order.StoreDetailPresenter;
import se.ixvalor.coop.feature.profilenavigation.orderaddress.OrderShippingInfoFragment;

/** Sets the shipping info screen's presenter (OrderShippingComponent calls it when injecting). */
public final class OrderShippingInfoInjector {
  private OrderShippingInfoInjector() {
  }

  public static void injectAddress(OrderShippingInfoFragment instance, StoreDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
