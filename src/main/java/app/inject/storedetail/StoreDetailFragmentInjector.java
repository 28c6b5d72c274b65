package app.inject.storedetail;

import app.storedetail.StoreDetailPresenter;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.offersnavigation.storedetail.StoreDetailFragment;

/**
 * Sets the fragment's presenter field to the supplied StoreDetailPresenter.
 */
public final class StoreDetailFragmentInjector implements MembersInjector<StoreDetailFragment> {
  public static void injectStoreDetailState(StoreDetailFragment instance,
      StoreDetailPresenter storeDetailState) {
    instance.presenter = storeDetailState;
  }
}
