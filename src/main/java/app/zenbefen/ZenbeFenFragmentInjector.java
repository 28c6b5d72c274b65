package app.zenbefen;

import dagger.MembersInjector;

import se.ixvalor.coop.feature.profilenavigation.zenbefen.ZenbeFenFragment;

import app.core.CheckoutResult;

/**
 * Assigns the fragment's field from another package, so viewModelFactory has to stay public for
 * this to compile.
 */
public final class ZenbeFenFragmentInjector implements MembersInjector<ZenbeFenFragment> {
    public static void injectDependency(ZenbeFenFragment obj, CheckoutResult viewModelFactory) {
        obj.viewModelFactory = viewModelFactory;
    }
}
