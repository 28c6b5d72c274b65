/*
 * Supplies FirebaseFunctions for a FirebaseApp obtained from its provider at each get() call. The
 * static provideFirestoreFunctions calls the module method of the same name and routes the result
 * through checkNotNull, so a null return throws NullPointerException rather than reaching the
 * injection site. Like the storage and Firestore factories, it depends only on the module and the
 * app provider.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.functions.FirebaseFunctions;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideFirestoreFunctionsFactory implements Factory<FirebaseFunctions> {
    private final ScanAndPayModule module;

    private final Provider<FirebaseApp> firebaseAppProvider;

    public ScanAndPayModule_ProvideFirestoreFunctionsFactory(ScanAndPayModule module,
            Provider<FirebaseApp> firebaseAppProvider) {
        this.module = module;
        this.firebaseAppProvider = firebaseAppProvider;
    }

    @Override
    public FirebaseFunctions get() {
        return provideFirestoreFunctions(module, firebaseAppProvider.get());
    }

    public static ScanAndPayModule_ProvideFirestoreFunctionsFactory create(ScanAndPayModule module,
            Provider<FirebaseApp> firebaseAppProvider) {
        return new ScanAndPayModule_ProvideFirestoreFunctionsFactory(module, firebaseAppProvider);
    }

    public static FirebaseFunctions provideFirestoreFunctions(ScanAndPayModule instance,
            FirebaseApp firebaseApp) {
        return Preconditions.checkNotNull(instance.provideFirestoreFunctions(firebaseApp));
    }
}
