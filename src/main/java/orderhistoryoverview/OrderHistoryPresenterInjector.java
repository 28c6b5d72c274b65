package orderhistoryoverview;

import orderhistory.OrderHistoryPresenter;
import se.ixvalor.coop.feature.profilenavigation.orderhistoryoverview.OrderHistoryOverviewFragment;

/** Sets the order history screen's presenter (DaggerOrderHistoryComponent calls it when injecting). */
public final class OrderHistoryPresenterInjector {
  private OrderHistoryPresenterInjector() {
  }

  public static void injectPresenter(OrderHistoryOverviewFragment instance, OrderHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}
