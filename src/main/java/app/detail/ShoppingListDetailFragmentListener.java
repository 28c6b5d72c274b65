package app.detail;

import androidx.fragment.app.FragmentManager;

import se.ixvalor.coop.feature.profilenavigation.ShoppingListDetailActivity;

/**
 * Forwards back stack changes from the FragmentManager to the activity, holding
 * the activity it was built with.
 */
public final class ShoppingListDetailFragmentListener implements FragmentManager.OnBackStackChangedListener {
    public final ShoppingListDetailActivity activity;

    public ShoppingListDetailFragmentListener(ShoppingListDetailActivity shoppingListDetailActivity) {
        this.activity = shoppingListDetailActivity;
    }

    @Override // androidx.fragment.app.FragmentManager.OnBackStackChangedListener
    public final void onBackStackChanged() {
        // Finishes the stored activity once its profile page shows again.
        this.activity.finishIfProfileShown();
    }
}
