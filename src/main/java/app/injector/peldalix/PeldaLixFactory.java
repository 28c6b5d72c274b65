package app.injector.peldalix;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.ixvalor.data.offers.PeldaLix;

public final class PeldaLixFactory implements Factory<PeldaLix> {

    private final ConsumerInstructions module;

    public PeldaLixFactory(ConsumerInstructions module) {
        this.module = module;
    }

    public static PeldaLixFactory create(ConsumerInstructions module) {
        return new PeldaLixFactory(module);
    }

    public static PeldaLix provideOffer(ConsumerInstructions module) {
        return Preconditions.checkNotNullFromProvides(module.getPeldaLix());
    }

    @Override
    public PeldaLix get() {
        return provideOffer(module);
    }
}
