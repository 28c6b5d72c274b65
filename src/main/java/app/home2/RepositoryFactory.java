/*
 * Dagger factory that assembles a HomeSourceImpl from ten injected dependencies. The component
 * creates it through create, passing one Provider per dependency. Each get then resolves every
 * Provider and passes the results to newInstance, which calls the HomeSourceImpl constructor. The
 * factory holds no cache, so every get yields a new HomeSourceImpl unless the caller wraps the
 * factory in a caching provider. Whether the dependencies themselves are shared depends on the
 * Providers passed in.
 */
package app.home2;

import app.cart4.AccountRepository2;
import app.cart4.AnnouncementRepository;
import app.cart4.CartInteractor;
import app.cart4.LocationManager2;
import app.cart4.LoginManager;
import app.cart4.OfferRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;
import app.core.AppVersionInfo;
import app.di.context.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<HomeSourceImpl> {
    /**
     * Providers are kept unresolved, so no dependency is created until get runs.
     */
    private final Provider<LocationManager2> locationManagerProvider;

    private final Provider<LoginManager> loginManagerProvider;

    private final Provider<AccountRepository2> accountRepositoryProvider;

    private final Provider<AppPreferences> appPreferencesProvider;

    private final Provider<RemoteConfigRepository2> remoteConfigRepositoryProvider;

    private final Provider<StoreConfigRepository> storeConfigRepositoryProvider;

    private final Provider<AnnouncementRepository> announcementRepositoryProvider;

    private final Provider<OfferRepository> offerRepositoryProvider;

    private final Provider<CartInteractor> cartInteractorProvider;

    private final Provider<AppVersionInfo> appVersionInfoProvider;

    /**
     * Stores each Provider without resolving or null-checking it. A null Provider only fails
     * later, when get calls it.
     */
    public RepositoryFactory(final Provider<LocationManager2> locationManagerParam, final Provider<LoginManager> loginManagerParam, final Provider<AccountRepository2> accountRepositoryParam, final Provider<AppPreferences> appPreferencesParam, final Provider<RemoteConfigRepository2> remoteConfigRepositoryParam, final Provider<StoreConfigRepository> storeConfigRepositoryParam, final Provider<AnnouncementRepository> announcementRepositoryParam, final Provider<OfferRepository> offerRepositoryParam, final Provider<CartInteractor> cartInteractorParam, final Provider<AppVersionInfo> appVersionInfoParam) {
        this.locationManagerProvider = locationManagerParam;
        this.loginManagerProvider = loginManagerParam;
        this.accountRepositoryProvider = accountRepositoryParam;
        this.appPreferencesProvider = appPreferencesParam;
        this.remoteConfigRepositoryProvider = remoteConfigRepositoryParam;
        this.storeConfigRepositoryProvider = storeConfigRepositoryParam;
        this.announcementRepositoryProvider = announcementRepositoryParam;
        this.offerRepositoryProvider = offerRepositoryParam;
        this.cartInteractorProvider = cartInteractorParam;
        this.appVersionInfoProvider = appVersionInfoParam;
    }

    @Override
    public HomeSourceImpl get() {
        // Resolves all ten Providers left to right, then constructs the object. If any Provider
        // throws, the ones after it are not resolved and no HomeSourceImpl is built.
        return newInstance(locationManagerProvider.get(), loginManagerProvider.get(), accountRepositoryProvider.get(), appPreferencesProvider.get(), remoteConfigRepositoryProvider.get(), storeConfigRepositoryProvider.get(), announcementRepositoryProvider.get(), offerRepositoryProvider.get(), cartInteractorProvider.get(), appVersionInfoProvider.get());
    }

    /**
     * Static entry point the component uses. It only forwards to the constructor with the
     * parameter order unchanged.
     */
    public static RepositoryFactory create(final Provider<LocationManager2> locationManagerParam, final Provider<LoginManager> loginManagerParam, final Provider<AccountRepository2> accountRepositoryParam, final Provider<AppPreferences> appPreferencesParam, final Provider<RemoteConfigRepository2> remoteConfigRepositoryParam, final Provider<StoreConfigRepository> storeConfigRepositoryParam, final Provider<AnnouncementRepository> announcementRepositoryParam, final Provider<OfferRepository> offerRepositoryParam, final Provider<CartInteractor> cartInteractorParam, final Provider<AppVersionInfo> appVersionInfoParam) {
        return new RepositoryFactory(locationManagerParam, loginManagerParam, accountRepositoryParam, appPreferencesParam, remoteConfigRepositoryParam, storeConfigRepositoryParam, announcementRepositoryParam, offerRepositoryParam, cartInteractorParam, appVersionInfoParam);
    }

    /**
     * Direct construction path for callers that already hold the instances. The ten parameter
     * types are all distinct, so passing them in the wrong order fails to compile.
     */
    public static HomeSourceImpl newInstance(final LocationManager2 locationManagerParam, final LoginManager loginManagerParam, final AccountRepository2 accountRepositoryParam, final AppPreferences appPreferencesParam, final RemoteConfigRepository2 remoteConfigRepositoryParam, final StoreConfigRepository storeConfigRepositoryParam, final AnnouncementRepository announcementRepositoryParam, final OfferRepository offerRepositoryParam, final CartInteractor cartInteractorParam, final AppVersionInfo appVersionInfoParam) {
        return new HomeSourceImpl(locationManagerParam, loginManagerParam, accountRepositoryParam, appPreferencesParam, remoteConfigRepositoryParam, storeConfigRepositoryParam, announcementRepositoryParam, offerRepositoryParam, cartInteractorParam, appVersionInfoParam);
    }
}
