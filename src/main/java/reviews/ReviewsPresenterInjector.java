package reviews;

import prirovan.ProductListControl;

/** Sets the promotion list screen's presenter. */
public final class ReviewsPresenterInjector {
  private ReviewsPresenterInjector() {}

  public static void injectPresenter(ReviewsFragment instance, ProductListControl presenter) {
    instance.setPresenter(presenter);
  }
}
