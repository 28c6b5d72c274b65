package app.shoppinglist.injection;

import app.peldalix.PeldaLixPresenter;

import se.ixvalor.coop.feature.shoppinglist.shoppinglistexternaloffercontentdetail.ShoppingListPeldaLixContentDetailFragment;

/**
 * Sets the presenter field directly, so the fragment field must stay non-private and visible from
 * this package.
 */
public final class ShoppingListPeldaLixFragment_MembersInjector implements dagger.MembersInjector<ShoppingListPeldaLixContentDetailFragment> {
  public static void injectPresenter(ShoppingListPeldaLixContentDetailFragment instance,
      PeldaLixPresenter presenter) {
    instance.presenter = presenter;
  }
}
