/*
 * Dagger members injector for StoreDetailFragment: injectMembers() resolves the
 * StoreDetailPresenter provider and passes the result to the static setter, which stores it in the
 * fragment's presenter field. The provider is asked again on every injection, so sharing depends
 * on its scope.
 */
package app.inject.storedetail;

import app.storedetail.StoreDetailPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

import se.ixvalor.coop.feature.offersnavigation.storedetail.StoreDetailFragment;

public final class StoreDetailFragmentInjector implements MembersInjector<StoreDetailFragment> {
  private final Provider<StoreDetailPresenter> storeDetailStateProvider;

  public StoreDetailFragmentInjector(Provider<StoreDetailPresenter> storeDetailStateProvider) {
    this.storeDetailStateProvider = storeDetailStateProvider;
  }

  @Override
  public void injectMembers(StoreDetailFragment instance) {
    injectStoreDetailState(instance, storeDetailStateProvider.get());
  }

  public static void injectStoreDetailState(StoreDetailFragment instance,
      StoreDetailPresenter storeDetailState) {
    instance.presenter = storeDetailState;
  }
}
