package productdetail;

import app.productdetail.ProductDetailView;
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment;

/**
 * Sets the injected presenter of the product detail screen.
 */
public final class ProductDetailFragmentMembersInjector {
  private ProductDetailFragmentMembersInjector() {
  }

  public static void injectView(ProductDetailFragment instance, ProductDetailView presenter) {
    instance.setPresenter(presenter);
  }
}
