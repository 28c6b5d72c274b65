/*
 * Supplies DeleteAccountViewModel built from a login manager, a tracker and a user address
 * service, all read from providers at get() time. newInstance holds the construction, so get() and
 * callers with plain values build the view model the same way.
 */
package passworddeletion;

import app.cart4.LoginManager;
import app.cart4.UserAddressService;
import app.screen.FirebaseTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.ixvalor.coop.feature.profilenavigation.accountdeletion.password.DeleteAccountViewModel;

/**
 * Creates DeleteAccountViewModel from its three providers; every get() returns a new view model.
 */
public final class DeleteAccountWithPasswordViewModelFactory implements Factory<DeleteAccountViewModel> {
  private final Provider<LoginManager> userRepositoryProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<UserAddressService> apiUserRepositoryProvider;

  /**
   * Stores the providers only; nothing is resolved at construction.
   */
  public DeleteAccountWithPasswordViewModelFactory(Provider<LoginManager> userRepositoryProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserAddressService> apiUserRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.apiUserRepositoryProvider = apiUserRepositoryProvider;
  }

  public static DeleteAccountWithPasswordViewModelFactory create(
      Provider<LoginManager> userRepositoryProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserAddressService> apiUserRepositoryProvider) {
    return new DeleteAccountWithPasswordViewModelFactory(userRepositoryProvider, firebaseTrackerProvider,
        apiUserRepositoryProvider);
  }

  /**
   * Argument order is login manager, tracker, address service, matching DeleteAccountViewModel's
   * constructor.
   */
  public static DeleteAccountViewModel newInstance(LoginManager userRepository,
      FirebaseTracker firebaseTracker, UserAddressService apiUserRepository) {
    return new DeleteAccountViewModel(userRepository, firebaseTracker, apiUserRepository);
  }

  @Override
  public DeleteAccountViewModel get() {
    // Each call resolves and constructs anew, so a view model is never reused across get() calls;
    // any reuse has to come from whatever holds the result.
    return newInstance(userRepositoryProvider.get(), firebaseTrackerProvider.get(),
        apiUserRepositoryProvider.get());
  }
}
