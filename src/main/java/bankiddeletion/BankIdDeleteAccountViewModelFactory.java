/*
 * Dagger factory that builds the BankID account-deletion view model from four providers. create
 * only wraps the providers. get resolves each provider and hands the results to newInstance, which
 * calls the view model's constructor. The field names differ from their types and keep the names
 * they were given, so the types show which dependency each one holds.
 */
package bankiddeletion;

import app.cart4.LoginManager;
import app.cart4.UserAddressService;
import app.di.context.AppPreferences;
import app.screen.FirebaseTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid.BankIdDeleteAccountViewModel;

/**
 * Creates BankIdDeleteAccountViewModel from its four providers; every get() returns a new view
 * model.
 */
public final class BankIdDeleteAccountViewModelFactory implements Factory<BankIdDeleteAccountViewModel> {
  /**
   * Provider of the LoginManager, which is passed first to the constructor.
   */
  private final Provider<LoginManager> userRepositoryProvider;

  private final Provider<AppPreferences> coopPreferencesProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  private final Provider<UserAddressService> apiUserRepositoryProvider;

  /**
   * Keeps the providers unresolved, so no dependency is created until get runs.
   */
  public BankIdDeleteAccountViewModelFactory(Provider<LoginManager> userRepositoryProvider,
      Provider<AppPreferences> coopPreferencesProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserAddressService> apiUserRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.coopPreferencesProvider = coopPreferencesProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
    this.apiUserRepositoryProvider = apiUserRepositoryProvider;
  }

  public static BankIdDeleteAccountViewModelFactory create(
      Provider<LoginManager> userRepositoryProvider,
      Provider<AppPreferences> coopPreferencesProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider,
      Provider<UserAddressService> apiUserRepositoryProvider) {
    // Equivalent to the constructor, and callers go through it instead of new.
    return new BankIdDeleteAccountViewModelFactory(userRepositoryProvider, coopPreferencesProvider,
        firebaseTrackerProvider, apiUserRepositoryProvider);
  }

  /**
   * Builds the view model from ready instances, with no providers involved, in the same argument
   * order as the constructor.
   */
  public static BankIdDeleteAccountViewModel newInstance(LoginManager userRepository,
      AppPreferences coopPreferences, FirebaseTracker firebaseTracker,
      UserAddressService apiUserRepository) {
    return new BankIdDeleteAccountViewModel(userRepository, coopPreferences, firebaseTracker,
        apiUserRepository);
  }

  @Override
  public BankIdDeleteAccountViewModel get() {
    // Resolves the four providers in constructor order on every call. Whether a provider returns a
    // shared or a fresh instance depends on its own binding.
    return newInstance(userRepositoryProvider.get(), coopPreferencesProvider.get(),
        firebaseTrackerProvider.get(), apiUserRepositoryProvider.get());
  }
}
