/*
 * Fills the activity's userRepository field with a LoginManager. injectMembers reads the value
 * from the provider, while the static injectDependency takes a value the caller already has.
 */
package app.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.cart4.LoginManager;

import se.ixvalor.coop.feature.profilenavigation.ShoppingListOverviewActivity;

public final class ShoppingListOverviewInjector implements MembersInjector<ShoppingListOverviewActivity> {
    private final Provider<LoginManager> loginManagerProvider;

    public ShoppingListOverviewInjector(Provider<LoginManager> loginManagerProvider) {
        this.loginManagerProvider = loginManagerProvider;
    }

    @Override
    public void injectMembers(ShoppingListOverviewActivity instance) {
        // The provider is read on every injection, so the instance assigned depends on what the
        // provider returns at that call.
        injectDependency(instance, loginManagerProvider.get());
    }

    public static void injectDependency(ShoppingListOverviewActivity shoppingListOverviewActivity, LoginManager loginManager) {
        shoppingListOverviewActivity.userRepository = loginManager;
    }
}
