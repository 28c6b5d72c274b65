package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.user.OccUserRepository;

/**
 * Dagger factory for DeliveryAddressRepository. LoginManager is deferred through a Lazy.
 */
public final class UserManagerFactory implements Factory<DeliveryAddressRepository> {
    private final Provider<LoginManager> coreProvider;
    private final Provider<AccountRepository2> sessionProvider;
    private final Provider<OccUserRepository> userProvider;

    public UserManagerFactory(Provider<OccUserRepository> userProvider, Provider<LoginManager> coreProvider, Provider<AccountRepository2> sessionProvider) {
        this.userProvider = userProvider;
        this.coreProvider = coreProvider;
        this.sessionProvider = sessionProvider;
    }

    public static UserManagerFactory create(Provider<OccUserRepository> userProvider, Provider<LoginManager> coreProvider, Provider<AccountRepository2> sessionProvider) {
        return new UserManagerFactory(userProvider, coreProvider, sessionProvider);
    }

    /**
     * The Lazy<LoginManager> parameter means the user repository is only built when
     * DeliveryAddressRepository first asks for it.
     */
    public static DeliveryAddressRepository newInstance(OccUserRepository userProvider, Lazy<LoginManager> coreProvider, AccountRepository2 sessionProvider) {
        return new DeliveryAddressRepository(userProvider, coreProvider, sessionProvider);
    }

    @Override // javax.inject.Provider
    public DeliveryAddressRepository get() {
        // The OccUserRepository and AccountRepository2 are resolved eagerly. Only the LoginManager is
        // wrapped with DoubleCheck.lazy, which resolves it once.
        return newInstance(this.userProvider.get(), DoubleCheck.lazy(this.coreProvider), this.sessionProvider.get());
    }
}
