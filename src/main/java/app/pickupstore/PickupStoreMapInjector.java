package app.pickupstore;

import dagger.MembersInjector;

import app.core.ContextHolder;
import app.feature.factory.PickupStoreMapPresenter;

import se.ixvalor.coop.feature.zalrabex.pickupstoremap.PickupStoreMapFragment;

public final class PickupStoreMapInjector implements MembersInjector<PickupStoreMapFragment> {
    /**
     * The ContextHolder is stored in the fragment's permissionUtil field.
     */
    public static void injectLocation(PickupStoreMapFragment pickupStoreMapFragment, ContextHolder contextHolder) {
        pickupStoreMapFragment.permissionUtil = contextHolder;
    }

    /**
     * Overwrites any presenter already set on the fragment.
     */
    public static void injectPresenter(PickupStoreMapFragment pickupStoreMapFragment, PickupStoreMapPresenter pickupStoreMapPresenter) {
        pickupStoreMapFragment.presenter = pickupStoreMapPresenter;
    }
}
