/*
 * Fills two members of a PickupStoreMapFragment. injectMembers pulls a presenter and a
 * ContextHolder from the providers given at construction and writes them through the static
 * helpers, which can also be called on their own. The presenter is written first, then the holder;
 * each provider is queried once per injection.
 */
package app.pickupstore;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.core.ContextHolder;
import app.feature.factory.PickupStoreMapPresenter;

import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapFragment;

public final class PickupStoreMapInjector implements MembersInjector<PickupStoreMapFragment> {
    private final Provider<PickupStoreMapPresenter> presenterProvider;

    private final Provider<ContextHolder> contextHolderProvider;

    public PickupStoreMapInjector(Provider<PickupStoreMapPresenter> presenterProvider, Provider<ContextHolder> contextHolderProvider) {
        this.presenterProvider = presenterProvider;
        this.contextHolderProvider = contextHolderProvider;
    }

    @Override
    public void injectMembers(PickupStoreMapFragment instance) {
        // If this get() throws, no field of the fragment has changed yet; a failure in the next
        // line's get() leaves only the presenter set.
        injectPresenter(instance, presenterProvider.get());
        injectLocation(instance, contextHolderProvider.get());
    }

    /**
     * The ContextHolder goes into the fragment's permissionUtil field, so search by that field
     * name when tracing where the holder is used.
     */
    public static void injectLocation(PickupStoreMapFragment pickupStoreMapFragment, ContextHolder contextHolder) {
        pickupStoreMapFragment.permissionUtil = contextHolder;
    }

    public static void injectPresenter(PickupStoreMapFragment pickupStoreMapFragment, PickupStoreMapPresenter pickupStoreMapPresenter) {
        pickupStoreMapFragment.presenter = pickupStoreMapPresenter;
    }
}
