/*
 * Sets two fields of a ProfileNavigationFragment directly: AppPreferences goes to coopPreferences
 * and ProductView2 goes to presenter. The two methods are independent, and callers choose which
 * ones to run.
 */
package app.detail;

import dagger.MembersInjector;

import app.di.context.AppPreferences;

import app.factories.profile.ProductView2;

public final class ShoppingListDetailInjector {
    public static void injectService(ProfileNavigationFragment profileNavigationFragment, AppPreferences appPreferences) {
        profileNavigationFragment.coopPreferences = appPreferences;
    }

    public static void injectTracker(ProfileNavigationFragment profileNavigationFragment, ProductView2 productView) {
        profileNavigationFragment.presenter = productView;
    }
}
