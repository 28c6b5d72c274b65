/*
 * Wires a RalveVioInteractorImpl from a RalveVioRepository and a RemoteConfigRepository2. The
 * constructor and create only store both providers. The providers are read when get() is called,
 * and get() passes the results to newInstance.
 */
package app.torneno;

import dagger.internal.Factory;

import app.cart4.RemoteConfigRepository2;

import se.ixvalor.coop.repositories.RalveVioRepository;

import javax.inject.Provider;

/**
 * Produces a new RalveVioInteractorImpl per get() from the repository and remote config
 * providers.
 */
public final class ProfileManagerFactory implements Factory<RalveVioInteractorImpl> {
    private final Provider<RemoteConfigRepository2> clientProvider;
    private final Provider<RalveVioRepository> repositoryProvider;

    /**
     * The repository comes first and the remote config second, while the fields are declared in
     * the other order. Callers must follow the parameter order.
     */
    public ProfileManagerFactory(Provider<RalveVioRepository> repositoryProvider, Provider<RemoteConfigRepository2> clientProvider) {
        this.repositoryProvider = repositoryProvider;
        this.clientProvider = clientProvider;
    }

    public static ProfileManagerFactory create(Provider<RalveVioRepository> repositoryProvider, Provider<RemoteConfigRepository2> clientProvider) {
        return new ProfileManagerFactory(repositoryProvider, clientProvider);
    }

    public static RalveVioInteractorImpl newInstance(RalveVioRepository ralveVioRepository, RemoteConfigRepository2 remoteConfigRepository) {
        return new RalveVioInteractorImpl(ralveVioRepository, remoteConfigRepository);
    }

    @Override // javax.inject.Provider
    public RalveVioInteractorImpl get() {
        return newInstance(this.repositoryProvider.get(), this.clientProvider.get());
    }
}
