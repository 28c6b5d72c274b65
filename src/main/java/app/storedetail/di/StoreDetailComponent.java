package app.storedetail.di;

import se.ixvalor.coop.feature.offersnavigation.storedetail.StoreDetailFragment;

/**
 * The store-detail screen's component: fills the fragment's injected fields.
 */
public interface StoreDetailComponent {
  void inject(StoreDetailFragment view);
}
