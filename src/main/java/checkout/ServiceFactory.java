/*
 * Dagger factory that assembles a CheckoutPresenter from ten collaborators. These include
 * CheckoutManager, repositories for the delivery address, OCC cart, stores, remote config and
 * store config, a location manager, a zipcode locator, a CartInteractor and a CartValidator. Each
 * is held as a Provider and resolved only when get() is called, so creating the factory touches
 * none of them. Every get() builds a new presenter; whether the collaborators themselves are
 * shared depends on the providers passed in.
 */
package checkout;

import app.cart4.CartInteractor;
import app.cart4.CheckoutManager;
import app.cart4.DeliveryAddressRepository;
import app.cart4.LocationManager2;
import app.cart4.OccCartRepository;
import app.cart4.RemoteConfigRepository2;
import app.cart4.StoreConfigRepository;
import app.cart4.StoreRepository3;
import app.cart4.ZipcodeLocator;
import cartvalidation.CartValidator;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory<CheckoutPresenter> {
    private final Provider<CheckoutManager> contextProvider;

    private final Provider<DeliveryAddressRepository> storageProvider;

    private final Provider<OccCartRepository> networkProvider;

    private final Provider<StoreRepository3> preferencesProvider;

    private final Provider<LocationManager2> authProvider;

    private final Provider<RemoteConfigRepository2> clockProvider;

    private final Provider<ZipcodeLocator> dispatcherProvider;

    private final Provider<StoreConfigRepository> loggerProvider;

    private final Provider<CartInteractor> settingsProvider;

    private final Provider<CartValidator> featureFlagProvider;

    /**
     * The parameters have ten different declared types, so swapping two fails to compile unless
     * one type is assignable to the other.
     */
    public ServiceFactory(final Provider<CheckoutManager> contextProvider, final Provider<DeliveryAddressRepository> storageProvider, final Provider<OccCartRepository> networkProvider, final Provider<StoreRepository3> preferencesProvider, final Provider<LocationManager2> authProvider, final Provider<RemoteConfigRepository2> clockProvider, final Provider<ZipcodeLocator> dispatcherProvider, final Provider<StoreConfigRepository> loggerProvider, final Provider<CartInteractor> settingsProvider, final Provider<CartValidator> featureFlagProvider) {
        this.contextProvider = contextProvider;
        this.storageProvider = storageProvider;
        this.networkProvider = networkProvider;
        this.preferencesProvider = preferencesProvider;
        this.authProvider = authProvider;
        this.clockProvider = clockProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.loggerProvider = loggerProvider;
        this.settingsProvider = settingsProvider;
        this.featureFlagProvider = featureFlagProvider;
    }

    public static ServiceFactory create(final Provider<CheckoutManager> contextProvider, final Provider<DeliveryAddressRepository> storageProvider, final Provider<OccCartRepository> networkProvider, final Provider<StoreRepository3> preferencesProvider, final Provider<LocationManager2> authProvider, final Provider<RemoteConfigRepository2> clockProvider, final Provider<ZipcodeLocator> dispatcherProvider, final Provider<StoreConfigRepository> loggerProvider, final Provider<CartInteractor> settingsProvider, final Provider<CartValidator> featureFlagProvider) {
        return new ServiceFactory(contextProvider, storageProvider, networkProvider, preferencesProvider, authProvider, clockProvider, dispatcherProvider, loggerProvider, settingsProvider, featureFlagProvider);
    }

    /**
     * Builds the presenter directly from values already resolved, passing them to the
     * CheckoutPresenter constructor in the same order.
     */
    public static CheckoutPresenter newInstance(final CheckoutManager context, final DeliveryAddressRepository store, final OccCartRepository network, final StoreRepository3 prefs, final LocationManager2 auth, final RemoteConfigRepository2 clock, final ZipcodeLocator dispatcher, final StoreConfigRepository loggers, final CartInteractor settings, final CartValidator featureFlags) {
        return new CheckoutPresenter(context, store, network, prefs, auth, clock, dispatcher, loggers, settings, featureFlags);
    }

    @Override
    public CheckoutPresenter get() {
        // Java evaluates these arguments left to right, so the providers are asked in field order;
        // if one throws, the later ones are never called and no presenter is built.
        return newInstance(this.contextProvider.get(), this.storageProvider.get(), this.networkProvider.get(), this.preferencesProvider.get(), this.authProvider.get(), this.clockProvider.get(), this.dispatcherProvider.get(), this.loggerProvider.get(), this.settingsProvider.get(), this.featureFlagProvider.get());
    }
}
