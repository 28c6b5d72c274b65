/*
 * Sets the FirebaseStorage field on a SendErrorReportPopup from a provider given at construction.
 * injectMembers reads that provider on each call and stores the result through the static setter,
 * which can also take a FirebaseStorage directly.
 */
package se.meldenia.scanandpay.ui.common;

import dagger.MembersInjector;

import com.google.firebase.storage.FirebaseStorage;

import javax.inject.Provider;

public final class SendErrorReportPopup_MembersInjector implements MembersInjector<SendErrorReportPopup> {
  private final Provider<FirebaseStorage> firebaseStorageProvider;

  public SendErrorReportPopup_MembersInjector(Provider<FirebaseStorage> firebaseStorageProvider) {
    this.firebaseStorageProvider = firebaseStorageProvider;
  }

  public static MembersInjector<SendErrorReportPopup> create(
      Provider<FirebaseStorage> firebaseStorageProvider) {
    return new SendErrorReportPopup_MembersInjector(firebaseStorageProvider);
  }

  @Override
  public void injectMembers(SendErrorReportPopup instance) {
    injectFirebaseStorage(instance, firebaseStorageProvider.get());
  }

  public static void injectFirebaseStorage(SendErrorReportPopup instance,
      FirebaseStorage firebaseStorage) {
    // The value is stored as given, with no null check, and replaces any earlier one.
    instance.firebaseStorage = firebaseStorage;
  }
}
