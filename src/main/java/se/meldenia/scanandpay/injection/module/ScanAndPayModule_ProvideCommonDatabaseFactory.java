/*
 * Supplies the CommonDatabase through ScanAndPayModule: get() fetches a Context from its provider
 * and passes it to provideCommonDatabase, which calls the module's method and enforces a non-null
 * result with checkNotNull. The factory stores no database, so whether repeated get() calls share
 * one instance depends entirely on the module method.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideCommonDatabaseFactory implements Factory<CommonDatabase> {
    private final ScanAndPayModule module;

    private final Provider<Context> contextProvider;

    public ScanAndPayModule_ProvideCommonDatabaseFactory(ScanAndPayModule module,
            Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public CommonDatabase get() {
        return provideCommonDatabase(module, contextProvider.get());
    }

    public static ScanAndPayModule_ProvideCommonDatabaseFactory create(ScanAndPayModule module,
            Provider<Context> contextProvider) {
        return new ScanAndPayModule_ProvideCommonDatabaseFactory(module, contextProvider);
    }

    public static CommonDatabase provideCommonDatabase(ScanAndPayModule instance, Context context) {
        return Preconditions.checkNotNull(instance.provideCommonDatabase(context));
    }
}
