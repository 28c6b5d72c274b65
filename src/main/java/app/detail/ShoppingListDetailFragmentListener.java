package app.detail;

import androidx.fragment.app.FragmentManager;

import se.ixvalor.coop.feature.profilenavigation.ShoppingListDetailActivity;

/**
 * Forwards back stack changes from the FragmentManager to the activity's static handler, holding
 * the activity it was built with.
 */
public final class ShoppingListDetailFragmentListener implements FragmentManager.OnBackStackChangedListener {
    public final ShoppingListDetailActivity activity;

    public ShoppingListDetailFragmentListener(ShoppingListDetailActivity shoppingListDetailActivity) {
        this.activity = shoppingListDetailActivity;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        // Passes the stored activity explicitly because the handler is static.
        ShoppingListDetailActivity.handleBackStackChanged(this.activity);
    }
}
