/*
 * Assembles one AccountRepository2 per get() call by pulling each of six providers once and
 * passing the results to the static newInstance, which calls the constructor. The constructor
 * order is authentication service, identity-server repository, delete service, LoginManager,
 * AccountRepository, then AppPreferences. That order differs from the field declaration order, and
 * newInstance and get() follow the constructor's order. Because the result holds a LoginManager
 * directly, requesting an AccountRepository2 always requests a LoginManager too.
 */
package app.cart4;

import dagger.internal.Factory;
import deleteuser.IdentityServerDeleteService;
import javax.inject.Provider;
import app.di.context.AppPreferences;
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService;
import se.ixvalor.network.identityserver.IdentityServerRepository;

/**
 * Dagger factory for AccountRepository2. It combines the identity-server services, LoginManager,
 * AccountRepository and AppPreferences, and resolves all of them eagerly.
 */
public final class AuthSessionFactory implements Factory<AccountRepository2> {
    /**
     * Field names do not follow their types: identityServerProvider holds AppPreferences and
     * appProvider holds the authentication service. The declared types decide each position in the
     * constructor.
     */
    private final Provider<IdentityServerAuthenticationService> appProvider;
    private final Provider<LoginManager> coreProvider;
    private final Provider<IdentityServerDeleteService> httpProvider;
    private final Provider<IdentityServerRepository> identityProvider;
    private final Provider<AppPreferences> identityServerProvider;
    private final Provider<AccountRepository> keyProvider;

    /**
     * Only stores the providers; nothing is resolved until get() runs.
     */
    public AuthSessionFactory(Provider<IdentityServerAuthenticationService> appProvider, Provider<IdentityServerRepository> identityProvider, Provider<IdentityServerDeleteService> httpProvider, Provider<LoginManager> coreProvider, Provider<AccountRepository> keyProvider, Provider<AppPreferences> identityServerProvider) {
        this.appProvider = appProvider;
        this.identityProvider = identityProvider;
        this.httpProvider = httpProvider;
        this.coreProvider = coreProvider;
        this.keyProvider = keyProvider;
        this.identityServerProvider = identityServerProvider;
    }

    public static AuthSessionFactory create(Provider<IdentityServerAuthenticationService> appProvider, Provider<IdentityServerRepository> identityProvider, Provider<IdentityServerDeleteService> httpProvider, Provider<LoginManager> coreProvider, Provider<AccountRepository> keyProvider, Provider<AppPreferences> identityServerProvider) {
        return new AuthSessionFactory(appProvider, identityProvider, httpProvider, coreProvider, keyProvider, identityServerProvider);
    }

    /**
     * Static path for a caller that already holds all six objects. No provider is consulted, and
     * the arguments must follow the constructor order above.
     */
    public static AccountRepository2 newInstance(IdentityServerAuthenticationService appProvider, IdentityServerRepository identityProvider, IdentityServerDeleteService httpProvider, LoginManager coreProvider, AccountRepository keyProvider, AppPreferences identityServerProvider) {
        return new AccountRepository2(appProvider, identityProvider, httpProvider, coreProvider, keyProvider, identityServerProvider);
    }

    @Override // javax.inject.Provider
    public AccountRepository2 get() {
        // LoginManager is resolved eagerly here. LoginManager's own factory takes
        // AccountRepository2 only as a Lazy, so building one of them does not immediately require
        // the other.
        return newInstance(this.appProvider.get(), this.identityProvider.get(), this.httpProvider.get(), this.coreProvider.get(), this.keyProvider.get(), this.identityServerProvider.get());
    }
}
