package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import app.repository.UserSummaryRepository;
import javax.inject.Provider;
import app.di.context.AppPreferences;

/**
 * Dagger factory for LoginManager. Both account repositories are deferred through Lazy, while
 * the preferences and summary repository are resolved immediately.
 */
public final class CoreServiceFactory implements Factory<LoginManager> {
    private final Provider<AppPreferences> appProvider;
    private final Provider<AccountRepository> keyProvider;
    private final Provider<UserSummaryRepository> loggerProvider;
    private final Provider<AccountRepository2> sessionProvider;

    public CoreServiceFactory(Provider<AppPreferences> appProvider, Provider<UserSummaryRepository> loggerProvider, Provider<AccountRepository> keyProvider, Provider<AccountRepository2> sessionProvider) {
        this.appProvider = appProvider;
        this.loggerProvider = loggerProvider;
        this.keyProvider = keyProvider;
        this.sessionProvider = sessionProvider;
    }

    public static CoreServiceFactory create(Provider<AppPreferences> appProvider, Provider<UserSummaryRepository> loggerProvider, Provider<AccountRepository> keyProvider, Provider<AccountRepository2> sessionProvider) {
        return new CoreServiceFactory(appProvider, loggerProvider, keyProvider, sessionProvider);
    }

    /**
     * AccountRepository and AccountRepository2 arrive as Lazy values. AccountRepository2 itself
     * takes LoginManager eagerly, so the Lazy keeps LoginManager from needing
     * AccountRepository2 at construction time.
     */
    public static LoginManager newInstance(AppPreferences appProvider, UserSummaryRepository loggerProvider, Lazy<AccountRepository> keyProvider, Lazy<AccountRepository2> sessionProvider) {
        return new LoginManager(appProvider, loggerProvider, keyProvider, sessionProvider);
    }

    @Override // javax.inject.Provider
    public LoginManager get() {
        // Each DoubleCheck.lazy resolves its account repository once, on first use, and reuses it
        // afterwards within this LoginManager.
        return newInstance(this.appProvider.get(), this.loggerProvider.get(), DoubleCheck.lazy(this.keyProvider), DoubleCheck.lazy(this.sessionProvider));
    }
}
