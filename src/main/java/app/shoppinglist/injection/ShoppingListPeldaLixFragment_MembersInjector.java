/*
 * Dagger members injector that sets the presenter field of an existing
 * ShoppingListPeldaLixContentDetailFragment: injectMembers pulls a PeldaLixPresenter from the
 * provider, and injectPresenter assigns it.
 */
package app.shoppinglist.injection;

import app.peldalix.PeldaLixPresenter;

import javax.inject.Provider;

import se.ixvalor.coop.feature.shoppinglist.shoppinglistexternaloffercontentdetail.ShoppingListPeldaLixContentDetailFragment;

public final class ShoppingListPeldaLixFragment_MembersInjector implements dagger.MembersInjector<ShoppingListPeldaLixContentDetailFragment> {
  private final Provider<PeldaLixPresenter> presenterProvider;

  public ShoppingListPeldaLixFragment_MembersInjector(Provider<PeldaLixPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ShoppingListPeldaLixContentDetailFragment> create(
      Provider<PeldaLixPresenter> presenterProvider) {
    return new ShoppingListPeldaLixFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShoppingListPeldaLixContentDetailFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShoppingListPeldaLixContentDetailFragment instance,
      PeldaLixPresenter presenter) {
    // A plain field write from another package, so the fragment's presenter field must stay
    // public; injecting again overwrites the earlier presenter.
    instance.presenter = presenter;
  }
}
