/*
 * Dagger factory that, on each get(), resolves a RemoteConfigRepository2 and wraps it in a fresh
 * MemberQuizUseCase through newInstance(). No instance is kept between calls, so any caching must
 * come from the caller's scope.
 */
package app.factory;

import app.cart4.RemoteConfigRepository2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileServiceFactory implements Factory<MemberQuizUseCase> {
  private final Provider<RemoteConfigRepository2> profileProvider;

  public ProfileServiceFactory(Provider<RemoteConfigRepository2> profileProvider) {
    this.profileProvider = profileProvider;
  }

  @Override
  public MemberQuizUseCase get() {
    return newInstance(profileProvider.get());
  }

  public static ProfileServiceFactory create(Provider<RemoteConfigRepository2> profileProvider) {
    return new ProfileServiceFactory(profileProvider);
  }

  public static MemberQuizUseCase newInstance(RemoteConfigRepository2 profile) {
    return new MemberQuizUseCase(profile);
  }
}
