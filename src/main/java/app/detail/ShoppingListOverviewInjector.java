package app.detail;

import injection.MembersInjector;

import app.cart4.LoginManager;

import se.ixvalor.coop.feature.profilenavigation.ShoppingListOverviewActivity;

/**
 * Writes the login manager into the activity field; run before the activity reads it.
 */
public final class ShoppingListOverviewInjector implements MembersInjector<ShoppingListOverviewActivity> {
    public static void injectDependency(ShoppingListOverviewActivity shoppingListOverviewActivity, LoginManager loginManager) {
        shoppingListOverviewActivity.loginManager = loginManager;
    }
}
