package app.sharingfragment;

import app.sharing.SharingInfoPresenter;
import se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo.ShoppingListSharingInfoFragment;

/**
 * Field injector for the sharing info fragment; writes the presenter field directly.
 */
public final class SharingInfoFragmentInjector {

    public static void injectPresenter(ShoppingListSharingInfoFragment fragment, SharingInfoPresenter presenter) {
        fragment.presenter = presenter;
    }
}
