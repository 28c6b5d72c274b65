/*
 * Produces SkinViewModel instances on demand. Providers for a CommunicationHandler, a
 * SkinsRepository and a FirebaseStorage are captured at construction. Each get call resolves all
 * three and passes them, in that order, through newInstance to the SkinViewModel constructor.
 */
package se.meldenia.scanandpay.ui.shared.viewmodels;

import dagger.internal.Factory;

import com.google.firebase.storage.FirebaseStorage;

import se.meldenia.scanandpay.skins.SkinsRepository;
import se.meldenia.scanandpay.store.CommunicationHandler;

import javax.inject.Provider;

public final class SkinViewModel_Factory implements Factory<SkinViewModel> {
  private final Provider<CommunicationHandler> communicationHandlerProvider;

  private final Provider<SkinsRepository> skinsRepositoryProvider;

  /**
   * FirebaseStorage comes from the Firebase library, and its provider is resolved last in get.
   */
  private final Provider<FirebaseStorage> firebaseStorageProvider;

  public SkinViewModel_Factory(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<SkinsRepository> skinsRepositoryProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    this.communicationHandlerProvider = communicationHandlerProvider;
    this.skinsRepositoryProvider = skinsRepositoryProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  public static SkinViewModel_Factory create(
      Provider<CommunicationHandler> communicationHandlerProvider,
      Provider<SkinsRepository> skinsRepositoryProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    return new SkinViewModel_Factory(
        communicationHandlerProvider, skinsRepositoryProvider, firebaseStorageProvider);
  }

  /**
   * A static entry point that skips the providers, for callers that already hold the three
   * dependencies. Nothing is checked here, so a null argument reaches the constructor unchanged.
   */
  public static SkinViewModel newInstance(
      CommunicationHandler communicationHandler,
      SkinsRepository skinsRepository,
      FirebaseStorage firebaseStorage) {
    return new SkinViewModel(communicationHandler, skinsRepository, firebaseStorage);
  }

  @Override
  public SkinViewModel get() {
    return newInstance(
        communicationHandlerProvider.get(),
        skinsRepositoryProvider.get(),
        firebaseStorageProvider.get());
  }
}
