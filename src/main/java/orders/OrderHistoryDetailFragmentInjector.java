package orders;

import app.orderdetail.OrderEditView;
import se.ixvalor.coop.feature.profilenavigation.orderhistorydetail.OrderHistoryDetailFragment;

/** Sets the order-history detail screen's presenter (OrderHistoryDetailComponent calls it when injecting). */
public final class OrderHistoryDetailFragmentInjector {
  private OrderHistoryDetailFragmentInjector() {
  }

  public static void injectPresenter(OrderHistoryDetailFragment instance, OrderEditView presenter) {
    instance.presenter = presenter;
  }
}
