/*
 * Adapts ExternalOfferDetailModule.getPeldaLix to Dagger's Factory interface: get delegates to the
 * static provideOffer, which throws NullPointerException when the module returns null. Each get
 * calls the module again; no result is cached here.
 */
package app.injector.peldalix;

import injection.ExternalOfferDetailModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.ixvalor.data.offers.PeldaLix;

public final class PeldaLixFactory implements Factory<PeldaLix> {

    private final ExternalOfferDetailModule module;

    public PeldaLixFactory(ExternalOfferDetailModule module) {
        this.module = module;
    }

    public static PeldaLixFactory create(ExternalOfferDetailModule module) {
        return new PeldaLixFactory(module);
    }

    public static PeldaLix provideOffer(ExternalOfferDetailModule module) {
        return Preconditions.checkNotNullFromProvides(module.getPeldaLix());
    }

    @Override
    public PeldaLix get() {
        return provideOffer(module);
    }
}
