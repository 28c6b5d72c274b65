/*
 * Produces the DeepLinkResolver by delegating to IdentityServerModule.provideDeepLinkResolver with
 * an AccountRepository2. get() fetches the repository from the provider held since construction
 * and calls the static provideDeepLinkResolver, which null-checks the module's result.
 */
package app.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.cart4.AccountRepository2;

import app.core.DeepLinkResolver;

import javax.inject.Provider;

public final class MainServiceFactory implements Factory<DeepLinkResolver> {
    private final Provider<AccountRepository2> accountRepositoryProvider;
    private final IdentityServerModule identityServerModule;

    public MainServiceFactory(IdentityServerModule identityServerModule, Provider<AccountRepository2> provider) {
        this.identityServerModule = identityServerModule;
        this.accountRepositoryProvider = provider;
    }

    public static MainServiceFactory create(IdentityServerModule identityServerModule, Provider<AccountRepository2> provider) {
        return new MainServiceFactory(identityServerModule, provider);
    }

    public static DeepLinkResolver provideDeepLinkResolver(IdentityServerModule identityServerModule, AccountRepository2 accountRepository2) {
        // checkNotNullFromProvides throws a NullPointerException if the module method returns
        // null, so a DeepLinkResolver returned from here is never null.
        return Preconditions.checkNotNullFromProvides(identityServerModule.provideDeepLinkResolver(accountRepository2));
    }

    @Override
    public DeepLinkResolver get() {
        // Nothing is cached in this factory; DaggerMainComponent wraps it in DoubleCheck so that
        // only the first call through that wrapper runs this method.
        return provideDeepLinkResolver(this.identityServerModule, this.accountRepositoryProvider.get());
    }
}
