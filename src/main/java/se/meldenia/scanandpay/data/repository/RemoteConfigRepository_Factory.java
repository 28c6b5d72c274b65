/*
 * Supplies RemoteConfigRepository objects by taking a FirebaseRemoteConfig from its provider on
 * each get() call and passing it to newInstance, which invokes the repository constructor. Nothing
 * is cached here, so repeated get() calls yield separate repositories built around whatever the
 * provider returns.
 */
package se.meldenia.scanandpay.data.repository;

import dagger.internal.Factory;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import javax.inject.Provider;

public final class RemoteConfigRepository_Factory implements Factory<RemoteConfigRepository> {
    private final Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider;

    public RemoteConfigRepository_Factory(Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
        this.firebaseRemoteConfigProvider = firebaseRemoteConfigProvider;
    }

    public static RemoteConfigRepository_Factory create(
            Provider<FirebaseRemoteConfig> firebaseRemoteConfigProvider) {
        return new RemoteConfigRepository_Factory(firebaseRemoteConfigProvider);
    }

    public static RemoteConfigRepository newInstance(FirebaseRemoteConfig firebaseRemoteConfig) {
        return new RemoteConfigRepository(firebaseRemoteConfig);
    }

    @Override
    public RemoteConfigRepository get() {
        return newInstance(firebaseRemoteConfigProvider.get());
    }
}
