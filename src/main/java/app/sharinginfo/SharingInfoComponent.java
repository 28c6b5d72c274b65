package app.sharinginfo;

import se.ixvalor.coop.feature.shoppinglist.shoppinglistsharinginfo.ShoppingListSharingInfoFragment;

/**
 * Component of the shopping-list sharing info screen; DaggerSharingInfoComponent builds it.
 */
public interface SharingInfoComponent {
    void inject(ShoppingListSharingInfoFragment fragment);
}
