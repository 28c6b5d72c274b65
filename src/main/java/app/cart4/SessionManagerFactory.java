/*
 * Builds a LocationManager2 while deferring six of its eight dependencies. Only AppPreferences and
 * ZipcodeLocator are taken from their providers at construction. The cart state provider,
 * StoreRepository3, OCC cart repository, remote config, consent repository and LoginManager are
 * each wrapped in their own Lazy. Factories that pull LocationManager2 eagerly therefore do not
 * pull those six along with it.
 */
package app.cart4;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.di.context.AppPreferences;

public final class SessionManagerFactory implements Factory<LocationManager2> {
    private final Provider<AppPreferences> appProvider;
    private final Provider<RemoteConfigRepository2> catalogProvider;
    /**
     * This field carries the ZipcodeLocator, while zipcodeProvider carries
     * ConsentManagerRepository. Their types, not their names, decide their positions in the
     * constructor.
     */
    private final Provider<ZipcodeLocator> consentProvider;
    private final Provider<OccCartRepository> coreProvider;
    private final Provider<LoginManager> eventProvider;
    private final Provider<CartStateProvider> storageProvider;
    private final Provider<StoreRepository3> viewProvider;
    private final Provider<ConsentManagerRepository> zipcodeProvider;

    public SessionManagerFactory(Provider<AppPreferences> appProvider, Provider<CartStateProvider> storageProvider, Provider<StoreRepository3> viewProvider, Provider<OccCartRepository> coreProvider, Provider<RemoteConfigRepository2> catalogProvider, Provider<ConsentManagerRepository> zipcodeProvider, Provider<LoginManager> eventProvider, Provider<ZipcodeLocator> consentProvider) {
        this.appProvider = appProvider;
        this.storageProvider = storageProvider;
        this.viewProvider = viewProvider;
        this.coreProvider = coreProvider;
        this.catalogProvider = catalogProvider;
        this.zipcodeProvider = zipcodeProvider;
        this.eventProvider = eventProvider;
        this.consentProvider = consentProvider;
    }

    public static SessionManagerFactory create(Provider<AppPreferences> appProvider, Provider<CartStateProvider> storageProvider, Provider<StoreRepository3> viewProvider, Provider<OccCartRepository> coreProvider, Provider<RemoteConfigRepository2> catalogProvider, Provider<ConsentManagerRepository> zipcodeProvider, Provider<LoginManager> eventProvider, Provider<ZipcodeLocator> consentProvider) {
        return new SessionManagerFactory(appProvider, storageProvider, viewProvider, coreProvider, catalogProvider, zipcodeProvider, eventProvider, consentProvider);
    }

    /**
     * A direct caller must pass six Lazy values; only the first and last parameters are plain
     * instances.
     */
    public static LocationManager2 newInstance(AppPreferences appProvider, Lazy<CartStateProvider> storageProvider, Lazy<StoreRepository3> viewProvider, Lazy<OccCartRepository> coreProvider, Lazy<RemoteConfigRepository2> catalogProvider, Lazy<ConsentManagerRepository> zipcodeProvider, Lazy<LoginManager> eventProvider, ZipcodeLocator consentProvider) {
        return new LocationManager2(appProvider, storageProvider, viewProvider, coreProvider, catalogProvider, zipcodeProvider, eventProvider, consentProvider);
    }

    @Override // javax.inject.Provider
    public LocationManager2 get() {
        // Each DoubleCheck.lazy calls its provider at most once, on the first get() of that Lazy,
        // and returns the same object afterwards. A fresh set of six Lazies is made for every
        // LocationManager2. Only appProvider and consentProvider are called now, in that order.
        return newInstance(this.appProvider.get(), DoubleCheck.lazy(this.storageProvider), DoubleCheck.lazy(this.viewProvider), DoubleCheck.lazy(this.coreProvider), DoubleCheck.lazy(this.catalogProvider), DoubleCheck.lazy(this.zipcodeProvider), DoubleCheck.lazy(this.eventProvider), this.consentProvider.get());
    }
}
