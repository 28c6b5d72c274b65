/*
 * Supplies a FusedLocationProviderClient built by ScanAndPayModule from a Context. get() resolves
 * the Context provider and passes the value to provideFusedLocationProviderClient, which calls the
 * module method and throws NullPointerException through checkNotNull when the module returns null.
 * The factory holds only the module and the provider, so each get() call reaches the module again,
 * and any reuse of a client is left to the module.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.android.gms.location.FusedLocationProviderClient;

public final class ScanAndPayModule_ProvideFusedLocationProviderClientFactory implements Factory<FusedLocationProviderClient> {
    private final ScanAndPayModule module;

    private final Provider<Context> contextProvider;

    public ScanAndPayModule_ProvideFusedLocationProviderClientFactory(ScanAndPayModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public FusedLocationProviderClient get() {
        return provideFusedLocationProviderClient(module, contextProvider.get());
    }

    public static ScanAndPayModule_ProvideFusedLocationProviderClientFactory create(ScanAndPayModule module,
            Provider<Context> contextProvider) {
        return new ScanAndPayModule_ProvideFusedLocationProviderClientFactory(module, contextProvider);
    }

    public static FusedLocationProviderClient provideFusedLocationProviderClient(
            ScanAndPayModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideFusedLocationProviderClient(context));
    }
}
