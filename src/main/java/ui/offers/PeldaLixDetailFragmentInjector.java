/*
 * Static helper that sets a PeldaLixDetailFragment's presenter field to the given
 * OfferActionListener.
 */
package ui.offers;

import app.offers.repository.OfferActionListener;
import se.ixvalor.coop.feature.profilenavigation.externalofferdetail.PeldaLixDetailFragment;

/**
 * Sets the partner offer detail fragment's presenter.
 */
public final class PeldaLixDetailFragmentInjector {
    public static void injectListener(PeldaLixDetailFragment instance, OfferActionListener listener) {
        // This is a direct field assignment, with no setter and no null check.
        instance.presenter = listener;
    }
}
