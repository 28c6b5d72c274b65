/*
 * Writes a caller-supplied StoreOffersView into a BrideRoFragment's presenter field; nothing is
 * stored here, so the caller chooses the instance.
 */
package app.injector.bridero;

import app.offers.StoreOffersView;

import se.ixvalor.coop.feature.offersnavigation.offers.bridero.BrideRoFragment;

/**
 * Helper class for injecting fields to [BrideRoFragment]
 */
public final class BrideRoFragmentInjector {

    public static void injectFragment(BrideRoFragment instance, StoreOffersView presenter) {
        instance.presenter = presenter;
    }
}
