/*
 * Dagger members injector for DkeOfferDetailFragment with one dependency: injectMembers() resolves
 * the ShoppingListOfferPresenterContract provider once and hands the result to the static setter,
 * which stores it in the fragment's presenter field. Each injection asks the provider again, so
 * sharing depends on the provider's scope.
 */
package app.inject.dkeoffer;

import app.order.injection.ShoppingListOfferPresenterContract;

import dagger.MembersInjector;
import javax.inject.Provider;

import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.DkeOfferDetailFragment;

public final class DkeOfferDetailFragmentInjector implements MembersInjector<DkeOfferDetailFragment> {
  private final Provider<ShoppingListOfferPresenterContract> offerDetailStateProvider;

  public DkeOfferDetailFragmentInjector(Provider<ShoppingListOfferPresenterContract> offerDetailStateProvider) {
    this.offerDetailStateProvider = offerDetailStateProvider;
  }

  @Override
  public void injectMembers(DkeOfferDetailFragment instance) {
    injectOfferDetailState(instance, offerDetailStateProvider.get());
  }

  public static void injectOfferDetailState(DkeOfferDetailFragment instance,
      ShoppingListOfferPresenterContract offerDetailState) {
    instance.presenter = offerDetailState;
  }
}
