/*
 * Builds ProfileEmailPresenterImpl objects for Dagger from a ProfileEmailModel provider; get()
 * resolves the model and passes it to newInstance, which calls the presenter constructor, creating
 * a new presenter on every call.
 */
package app.profile.email;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProfileEmailPresenterImplFactory implements Factory<ProfileEmailPresenterImpl> {
  /**
   * Typed to ProfileEmailModel, so the presenter receives whatever implementation this provider
   * returns.
   */
  private final Provider<ProfileEmailModel> profileEmailModelProvider;

  public ProfileEmailPresenterImplFactory(Provider<ProfileEmailModel> profileEmailModelProvider) {
    this.profileEmailModelProvider = profileEmailModelProvider;
  }

  public static ProfileEmailPresenterImplFactory create(Provider<ProfileEmailModel> profileEmailModelProvider) {
    return new ProfileEmailPresenterImplFactory(profileEmailModelProvider);
  }

  public static ProfileEmailPresenterImpl newInstance(ProfileEmailModel profileEmailModel) {
    return new ProfileEmailPresenterImpl(profileEmailModel);
  }

  @Override
  public ProfileEmailPresenterImpl get() {
    return newInstance(profileEmailModelProvider.get());
  }
}
