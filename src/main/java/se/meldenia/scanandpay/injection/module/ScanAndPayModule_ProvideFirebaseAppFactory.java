/*
 * Builds a FirebaseApp through ScanAndPayModule from a Context and an Env, each taken from its
 * provider when get() runs. provideFirebaseApp passes both to the module method and rejects a null
 * result via checkNotNull. The storage, Firestore and functions factories in this package each
 * consume a Provider<FirebaseApp>, so this type sits upstream of them.
 */
package se.meldenia.scanandpay.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;

import se.meldenia.scanandpay.module.Env;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideFirebaseAppFactory implements Factory<FirebaseApp> {
    private final ScanAndPayModule module;

    private final Provider<Context> contextProvider;

    private final Provider<Env> envProvider;

    public ScanAndPayModule_ProvideFirebaseAppFactory(ScanAndPayModule module,
            Provider<Context> contextProvider, Provider<Env> envProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.envProvider = envProvider;
    }

    @Override
    public FirebaseApp get() {
        // Context is fetched before Env; the factory stores neither, so each call queries both
        // providers again.
        return provideFirebaseApp(module, contextProvider.get(), envProvider.get());
    }

    public static ScanAndPayModule_ProvideFirebaseAppFactory create(ScanAndPayModule module,
            Provider<Context> contextProvider, Provider<Env> envProvider) {
        return new ScanAndPayModule_ProvideFirebaseAppFactory(module, contextProvider, envProvider);
    }

    public static FirebaseApp provideFirebaseApp(ScanAndPayModule instance, Context context, Env env) {
        return Preconditions.checkNotNull(instance.provideFirebaseApp(context, env));
    }
}
