/*
 * Builds AddressEditModelImpl objects for Dagger from three providers: the address service, the
 * account repository and the tracker. get() pulls one value from each provider and hands them to
 * newInstance, which calls the model constructor directly. No instance is kept here, so each get()
 * call yields a new model unless the component wraps this factory in a caching provider.
 */
package app.address.edit;

import app.cart4.AccountRepository2;
import app.cart4.UserAddressService;
import app.screen.FirebaseTracker;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddressEditModelImplFactory implements Factory<AddressEditModelImpl> {
  private final Provider<UserAddressService> userAddressServiceProvider;

  private final Provider<AccountRepository2> accountRepositoryProvider;

  private final Provider<FirebaseTracker> firebaseTrackerProvider;

  public AddressEditModelImplFactory(Provider<UserAddressService> userAddressServiceProvider,
      Provider<AccountRepository2> accountRepositoryProvider, Provider<FirebaseTracker> firebaseTrackerProvider) {
    this.userAddressServiceProvider = userAddressServiceProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.firebaseTrackerProvider = firebaseTrackerProvider;
  }

  public static AddressEditModelImplFactory create(
      Provider<UserAddressService> userAddressServiceProvider, Provider<AccountRepository2> accountRepositoryProvider,
      Provider<FirebaseTracker> firebaseTrackerProvider) {
    return new AddressEditModelImplFactory(userAddressServiceProvider, accountRepositoryProvider, firebaseTrackerProvider);
  }

  /**
   * Lets code that already holds the three dependencies build a model without going through
   * providers.
   */
  public static AddressEditModelImpl newInstance(UserAddressService userAddressService,
      AccountRepository2 accountRepository, FirebaseTracker firebaseTracker) {
    return new AddressEditModelImpl(userAddressService, accountRepository, firebaseTracker);
  }

  @Override
  public AddressEditModelImpl get() {
    // Each provider is asked again on every call, so whether these dependencies are shared depends
    // on the providers passed in, not on this factory.
    return newInstance(userAddressServiceProvider.get(), accountRepositoryProvider.get(), firebaseTrackerProvider.get());
  }
}
