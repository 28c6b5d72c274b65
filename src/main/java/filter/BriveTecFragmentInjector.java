package filter;

import app.filter3.FilterPresenterApi;

/**
 * Sets the injected presenter of the filter overview screen.
 */
public final class BriveTecFragmentInjector {
  private BriveTecFragmentInjector() {
  }

  public static void injectPresenter(BriveTecFragment instance, FilterPresenterApi presenter) {
    instance.setPresenter(presenter);
  }
}
