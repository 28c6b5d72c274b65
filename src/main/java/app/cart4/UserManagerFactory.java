package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.ixvalor.network.occ.user.UserApi;

/**
 * Dagger factory for DeliveryAddressRepository. UserRepository is deferred through a Lazy.
 */
public final class UserManagerFactory implements Factory<DeliveryAddressRepository> {
    private final Provider<UserRepository> coreProvider;
    private final Provider<AccountRepository2> sessionProvider;
    private final Provider<UserApi> userProvider;

    public UserManagerFactory(Provider<UserApi> userProvider, Provider<UserRepository> coreProvider, Provider<AccountRepository2> sessionProvider) {
        this.userProvider = userProvider;
        this.coreProvider = coreProvider;
        this.sessionProvider = sessionProvider;
    }

    public static UserManagerFactory create(Provider<UserApi> userProvider, Provider<UserRepository> coreProvider, Provider<AccountRepository2> sessionProvider) {
        return new UserManagerFactory(userProvider, coreProvider, sessionProvider);
    }

    /**
     * The Lazy<UserRepository> parameter means the user repository is only built when
     * DeliveryAddressRepository first asks for it.
     */
    public static DeliveryAddressRepository newInstance(UserApi userProvider, Lazy<UserRepository> coreProvider, AccountRepository2 sessionProvider) {
        return new DeliveryAddressRepository(userProvider, coreProvider, sessionProvider);
    }

    @Override // javax.inject.Provider
    public DeliveryAddressRepository get() {
        // The UserApi and AccountRepository2 are resolved eagerly. Only the UserRepository is
        // wrapped with DoubleCheck.lazy, which resolves it once.
        return newInstance(this.userProvider.get(), DoubleCheck.lazy(this.coreProvider), this.sessionProvider.get());
    }
}
