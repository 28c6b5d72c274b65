/*
 * Assigns a CheckoutResult to the activity's viewModelFactory field directly, so it must run
 * before the activity reads that field.
 */
package app.checkout10;

import dagger.MembersInjector;

import app.core.CheckoutResult;

import se.ixvalor.coop.feature.checkoutcomplete.CheckoutCompleteActivity;

public final class CheckoutCompleteInjector {
    public static void injectDependency(CheckoutCompleteActivity checkoutCompleteActivity, CheckoutResult viewModelFactory) {
        checkoutCompleteActivity.viewModelFactory = viewModelFactory;
    }
}
