package se.meldenia.scanandpay.store.common.remote.spock.connection;

import dagger.internal.Factory;

import se.meldenia.scanandpay.store.common.remote.spock.service.SpockService;

import javax.inject.Provider;

/**
 * A creation functor for {@link SpockConnection}.
 */
@SuppressWarnings("all")
public final class SpockConnection_Factory implements Factory<SpockConnection> {
    private final Provider<SpockService> spockServiceProvider;

    /**
     * Same type as the field above; only the position in the constructor tells them apart.
     */
    private final Provider<SpockService> scalarSpockServiceProvider;

    /**
     * Creates a new creation functor for {@link SpockConnection}.
     */
    public SpockConnection_Factory(Provider<SpockService> spockServiceProvider,
            Provider<SpockService> scalarSpockServiceProvider) {
        this.spockServiceProvider = spockServiceProvider;
        this.scalarSpockServiceProvider = scalarSpockServiceProvider;
    }

    @Override
    public SpockConnection get() {
        // Both arguments share the type SpockService, so the compiler cannot catch a swap; the
        // first provider must feed the first constructor parameter.
        return newInstance(spockServiceProvider.get(), scalarSpockServiceProvider.get());
    }

    /**
     * Returns a creation functor for {@link SpockConnection}.
     */
    public static SpockConnection_Factory create(Provider<SpockService> spockServiceProvider,
            Provider<SpockService> scalarSpockServiceProvider) {
        return new SpockConnection_Factory(spockServiceProvider, scalarSpockServiceProvider);
    }

    /**
     * Invokes the constructor used to create instances of {@link SpockConnection}.
     */
    public static SpockConnection newInstance(SpockService spockService,
            SpockService scalarSpockService) {
        // Passing the same SpockService for both parameters is accepted here; nothing in this
        // factory keeps them distinct.
        return new SpockConnection(spockService, scalarSpockService);
    }
}
