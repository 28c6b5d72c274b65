/*
 * Fills the viewModelFactory field of a ZenbeFenFragment from a CheckoutResult provider.
 * injectMembers reads the provider once per fragment and hands the value to the static
 * injectDependency, which other generated code can also call with a value it already has.
 */
package app.zenbefen;

import dagger.MembersInjector;
import javax.inject.Provider;

import se.ixvalor.coop.feature.profilenavigation.zenbefen.ZenbeFenFragment;

import app.core.CheckoutResult;

public final class ZenbeFenFragmentInjector implements MembersInjector<ZenbeFenFragment> {
    private final Provider<CheckoutResult> viewModelFactoryProvider;

    public ZenbeFenFragmentInjector(Provider<CheckoutResult> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ZenbeFenFragment> create(Provider<CheckoutResult> viewModelFactoryProvider) {
        return new ZenbeFenFragmentInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ZenbeFenFragment instance) {
        injectDependency(instance, viewModelFactoryProvider.get());
    }

    /**
     * The field of a class in another package is assigned directly, so it must be public, and a
     * later injection overwrites it.
     */
    public static void injectDependency(ZenbeFenFragment instance, CheckoutResult viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
