/*
 * Produces a Boolean by asking a ReviewsModule whether a flag is enabled, given a
 * RemoteConfigRepository2 and a ConsentManagerRepository drawn from two providers. get() pulls
 * both inputs and passes them with the module to the static evaluate, which only forwards to
 * isFlagEnabled.
 */
package app.reviews;

import app.cart4.ConsentManagerRepository;
import app.cart4.RemoteConfigRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FlagProvider implements Factory<Boolean> {
    private final ReviewsModule checker;

    private final Provider<RemoteConfigRepository2> firstProvider;

    private final Provider<ConsentManagerRepository> secondProvider;

    public FlagProvider(ReviewsModule checker,
            Provider<RemoteConfigRepository2> firstProvider,
            Provider<ConsentManagerRepository> secondProvider) {
        this.checker = checker;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public Boolean get() {
        // Both providers are read on every call, first the remote config and then the consent
        // manager, so nothing is cached here; the reviews component adds caching by wrapping this
        // factory.
        return evaluate(checker, firstProvider.get(), secondProvider.get());
    }

    public static FlagProvider create(ReviewsModule checker,
            Provider<RemoteConfigRepository2> firstProvider,
            Provider<ConsentManagerRepository> secondProvider) {
        return new FlagProvider(checker, firstProvider, secondProvider);
    }

    /** Proxies {@link ReviewsModule#isFlagEnabled(RemoteConfigRepository2, ConsentManagerRepository)}. */
    public static boolean evaluate(ReviewsModule instance, RemoteConfigRepository2 firstParameter,
            ConsentManagerRepository secondParameter) {
        // The primitive result is boxed when get() returns it.
        return instance.isFlagEnabled(firstParameter, secondParameter);
    }
}
