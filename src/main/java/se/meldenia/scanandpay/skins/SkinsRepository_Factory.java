/*
 * Builds SkinsRepository objects for Dagger from a FirebaseFirestore database handle and a
 * FirebaseStorage handle. Each get call reads one value from each provider and passes both to
 * newInstance, which calls the constructor with the database first and the storage second.
 */
package se.meldenia.scanandpay.skins;

import dagger.internal.Factory;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.storage.FirebaseStorage;

import javax.inject.Provider;

public final class SkinsRepository_Factory implements Factory<SkinsRepository> {
  private final Provider<FirebaseFirestore> dbProvider;

  private final Provider<FirebaseStorage> firebaseStorageProvider;

  public SkinsRepository_Factory(Provider<FirebaseFirestore> dbProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    this.dbProvider = dbProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  @Override
  public SkinsRepository get() {
    // Resolves both providers on every call, so this factory caches no repository.
    return newInstance(dbProvider.get(), firebaseStorageProvider.get());
  }

  public static SkinsRepository_Factory create(Provider<FirebaseFirestore> dbProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    return new SkinsRepository_Factory(dbProvider, firebaseStorageProvider);
  }

  public static SkinsRepository newInstance(FirebaseFirestore db, FirebaseStorage firebaseStorage) {
    return new SkinsRepository(db, firebaseStorage);
  }
}
