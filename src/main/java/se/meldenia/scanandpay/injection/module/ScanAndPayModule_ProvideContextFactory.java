/*
 * Exposes the Context held by ScanAndPayModule: get() calls the static provideContext, which reads
 * the module's provideContext and throws NullPointerException via checkNotNull if it is null.
 * Other factories here take a Provider<Context>, which this factory can satisfy.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanAndPayModule_ProvideContextFactory implements Factory<Context> {
    private final ScanAndPayModule module;

    public ScanAndPayModule_ProvideContextFactory(ScanAndPayModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ScanAndPayModule_ProvideContextFactory create(ScanAndPayModule module) {
        return new ScanAndPayModule_ProvideContextFactory(module);
    }

    public static Context provideContext(ScanAndPayModule instance) {
        return Preconditions.checkNotNull(instance.provideContext());
    }
}
