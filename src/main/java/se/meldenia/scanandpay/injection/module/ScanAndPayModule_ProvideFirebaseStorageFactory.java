/*
 * Derives FirebaseStorage from a FirebaseApp: get() obtains the app from its provider and hands it
 * to provideFirebaseStorage, which calls ScanAndPayModule.provideFirebaseStorage and throws
 * NullPointerException via checkNotNull if the module returns null. The FirebaseApp provider
 * decides at call time which app the storage is tied to, and nothing is cached between calls.
 */
package se.meldenia.scanandpay.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

import javax.inject.Provider;

public final class ScanAndPayModule_ProvideFirebaseStorageFactory implements Factory<FirebaseStorage> {
    private final ScanAndPayModule module;

    private final Provider<FirebaseApp> firebaseAppProvider;

    public ScanAndPayModule_ProvideFirebaseStorageFactory(ScanAndPayModule module,
            Provider<FirebaseApp> firebaseAppProvider) {
        this.module = module;
        this.firebaseAppProvider = firebaseAppProvider;
    }

    @Override
    public FirebaseStorage get() {
        return provideFirebaseStorage(module, firebaseAppProvider.get());
    }

    public static ScanAndPayModule_ProvideFirebaseStorageFactory create(ScanAndPayModule module,
            Provider<FirebaseApp> firebaseAppProvider) {
        return new ScanAndPayModule_ProvideFirebaseStorageFactory(module, firebaseAppProvider);
    }

    public static FirebaseStorage provideFirebaseStorage(ScanAndPayModule instance,
            FirebaseApp firebaseApp) {
        return Preconditions.checkNotNull(instance.provideFirebaseStorage(firebaseApp));
    }
}
