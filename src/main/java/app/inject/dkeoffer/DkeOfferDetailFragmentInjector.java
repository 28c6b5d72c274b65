package app.inject.dkeoffer;

import app.order.injection.ShoppingListOfferPresenterContract;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.DkeOfferDetailFragment;

/**
 * Static setter writing the supplied presenter contract into the fragment's presenter field.
 */
public final class DkeOfferDetailFragmentInjector implements MembersInjector<DkeOfferDetailFragment> {
  public static void injectOfferDetailState(DkeOfferDetailFragment instance,
      ShoppingListOfferPresenterContract offerDetailState) {
    instance.presenter = offerDetailState;
  }
}
