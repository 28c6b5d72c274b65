/*
 * Derives FirebaseFirestore from a FirebaseApp: each get() call resolves the app provider and
 * passes the app to provideFirestore, which delegates to ScanAndPayModule and enforces a non-null
 * result with checkNotNull. The static method serves callers that already hold a FirebaseApp; the
 * factory itself keeps only the module and the provider, and no Firestore instance.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.FirebaseFirestore;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideFirestoreFactory implements Factory<FirebaseFirestore> {
    private final ScanAndPayModule module;

    private final Provider<FirebaseApp> firebaseAppProvider;

    public ScanAndPayModule_ProvideFirestoreFactory(ScanAndPayModule module,
            Provider<FirebaseApp> firebaseAppProvider) {
        this.module = module;
        this.firebaseAppProvider = firebaseAppProvider;
    }

    @Override
    public FirebaseFirestore get() {
        return provideFirestore(module, firebaseAppProvider.get());
    }

    public static ScanAndPayModule_ProvideFirestoreFactory create(ScanAndPayModule module,
            Provider<FirebaseApp> firebaseAppProvider) {
        return new ScanAndPayModule_ProvideFirestoreFactory(module, firebaseAppProvider);
    }

    public static FirebaseFirestore provideFirestore(ScanAndPayModule instance,
            FirebaseApp firebaseApp) {
        return Preconditions.checkNotNull(instance.provideFirestore(firebaseApp));
    }
}
