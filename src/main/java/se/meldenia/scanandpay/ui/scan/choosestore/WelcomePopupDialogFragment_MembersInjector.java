/*
 * Fills the three dependency fields of a WelcomePopupDialogFragment from javax.inject Providers,
 * following Dagger's MembersInjector contract. The constructor or create stores the providers
 * once. Each injectMembers call then asks every provider for a value and writes it straight into
 * the fragment's fields, so those fields must be visible from this package. The static inject
 * methods can also set a single field directly, without building the injector.
 */
package se.meldenia.scanandpay.ui.scan.choosestore;

import dagger.MembersInjector;

import com.google.firebase.storage.FirebaseStorage;

import se.meldenia.scanandpay.store.common.data.repository.store.StoreInformationRepository;
import se.meldenia.scanandpay.util.PreferenceUtil;

import javax.inject.Provider;

public final class WelcomePopupDialogFragment_MembersInjector implements MembersInjector<WelcomePopupDialogFragment> {
  private final Provider<PreferenceUtil> preferenceUtilProvider;

  private final Provider<StoreInformationRepository> storeInformationRepositoryProvider;

  private final Provider<FirebaseStorage> firebaseStorageProvider;

  public WelcomePopupDialogFragment_MembersInjector(
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    this.preferenceUtilProvider = preferenceUtilProvider;
    this.storeInformationRepositoryProvider = storeInformationRepositoryProvider;
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  public static MembersInjector<WelcomePopupDialogFragment> create(
      Provider<PreferenceUtil> preferenceUtilProvider,
      Provider<StoreInformationRepository> storeInformationRepositoryProvider,
      Provider<FirebaseStorage> firebaseStorageProvider) {
    return new WelcomePopupDialogFragment_MembersInjector(
        preferenceUtilProvider, storeInformationRepositoryProvider, firebaseStorageProvider);
  }

  @Override
  public void injectMembers(WelcomePopupDialogFragment instance) {
    // get() is called on each injection, so the provider's binding decides whether the fragment
    // gets a shared or a fresh instance, not this class. The three fields are set in this order,
    // and if a provider throws, the fields after it are left unset.
    injectPreferenceUtil(instance, preferenceUtilProvider.get());
    injectStoreInformationRepository(instance, storeInformationRepositoryProvider.get());
    injectFirebaseStorage(instance, firebaseStorageProvider.get());
  }

  public static void injectPreferenceUtil(
      WelcomePopupDialogFragment instance, PreferenceUtil preferenceUtil) {
    instance.preferenceUtil = preferenceUtil;
  }

  public static void injectStoreInformationRepository(
      WelcomePopupDialogFragment instance, StoreInformationRepository storeInformationRepository) {
    instance.storeInformationRepository = storeInformationRepository;
  }

  public static void injectFirebaseStorage(
      WelcomePopupDialogFragment instance, FirebaseStorage firebaseStorage) {
    instance.firebaseStorage = firebaseStorage;
  }
}
