/*
 * Builds a ConsentManagerRepository from remote config and an Android Context, both resolved on
 * each get() call. Remote config comes first in the constructor and every method, while the fields
 * are declared in the other order.
 */
package app.cart4;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class StorageFactory implements Factory<ConsentManagerRepository> {
    private final Provider<Context> contextProvider;
    private final Provider<RemoteConfigRepository2> storeProvider;

    public StorageFactory(Provider<RemoteConfigRepository2> storeProvider, Provider<Context> contextProvider) {
        this.storeProvider = storeProvider;
        this.contextProvider = contextProvider;
    }

    public static StorageFactory create(Provider<RemoteConfigRepository2> storeProvider, Provider<Context> contextProvider) {
        return new StorageFactory(storeProvider, contextProvider);
    }

    public static ConsentManagerRepository newInstance(RemoteConfigRepository2 storeProvider, Context contextProvider) {
        return new ConsentManagerRepository(storeProvider, contextProvider);
    }

    @Override // javax.inject.Provider
    public ConsentManagerRepository get() {
        // The remote config provider is called before the Context provider.
        return newInstance(this.storeProvider.get(), this.contextProvider.get());
    }
}
