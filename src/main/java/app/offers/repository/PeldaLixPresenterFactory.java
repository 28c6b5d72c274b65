/*
 * Provider of PeldaLixPresenter: of() stores three providers, and get() reads each once to
 * construct a new presenter, with no caching. The private constructor leaves of() as the only
 * entry point.
 */
package app.offers.repository;

import app.screen.FirebaseTracker;
import javax.inject.Provider;
import se.ixvalor.data.offers.PeldaLix;

/**
 * Builds a new PeldaLixPresenter from the offer list repository, the tracker and the opened offer.
 */
public final class PeldaLixPresenterFactory implements Provider<PeldaLixPresenter> {
    private final Provider<OfferListRepository> modelProvider;
    private final Provider<FirebaseTracker> trackerProvider;
    /**
     * This provider is read inside get(), so each presenter receives the offer the provider holds
     * when that presenter is created.
     */
    private final Provider<PeldaLix> offerProvider;

    private PeldaLixPresenterFactory(Provider<OfferListRepository> modelProvider,
            Provider<FirebaseTracker> trackerProvider, Provider<PeldaLix> offerProvider) {
        this.modelProvider = modelProvider;
        this.trackerProvider = trackerProvider;
        this.offerProvider = offerProvider;
    }

    public static PeldaLixPresenterFactory of(Provider<OfferListRepository> modelProvider,
            Provider<FirebaseTracker> trackerProvider, Provider<PeldaLix> offerProvider) {
        return new PeldaLixPresenterFactory(modelProvider, trackerProvider, offerProvider);
    }

    @Override
    public PeldaLixPresenter get() {
        return new PeldaLixPresenter(modelProvider.get(), trackerProvider.get(), offerProvider.get());
    }
}
