package quavano;

import app.orders.list.OrderListPresenterContract;

/**
 * Sets the injected presenter of the recently bought orders dialog.
 */
public final class QuavaNoDialogInjector {
  private QuavaNoDialogInjector() {
  }

  public static void injectPresenter(QuavaNoDialog instance, OrderListPresenterContract presenter) {
    instance.setPresenter(presenter);
  }
}
