/*
 * Builds ProfileEmailModelImpl objects for Dagger from a single UserAddressService provider; get()
 * resolves the service and passes it to newInstance, which calls the model constructor, so every
 * call yields a new model.
 */
package app.profile.email;

import app.cart4.UserAddressService;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileEmailModelImplFactory implements Factory<ProfileEmailModelImpl> {
  private final Provider<UserAddressService> userAddressServiceProvider;

  public ProfileEmailModelImplFactory(Provider<UserAddressService> userAddressServiceProvider) {
    this.userAddressServiceProvider = userAddressServiceProvider;
  }

  public static ProfileEmailModelImplFactory create(Provider<UserAddressService> userAddressServiceProvider) {
    return new ProfileEmailModelImplFactory(userAddressServiceProvider);
  }

  public static ProfileEmailModelImpl newInstance(UserAddressService userAddressService) {
    return new ProfileEmailModelImpl(userAddressService);
  }

  @Override
  public ProfileEmailModelImpl get() {
    // The service is requested again on each call, so whether models share one service depends on
    // the provider given to create.
    return newInstance(userAddressServiceProvider.get());
  }
}
