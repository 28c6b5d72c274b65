/*
 * Dagger factory for CartModelImpl; each get call takes a CartInteractor from the provider and
 * passes it to the CartModelImpl constructor through newInstance, which also serves callers
 * already holding an interactor.
 */
package app.factories.profile;

import dagger.internal.Factory;

import app.cart4.CartInteractor;

import javax.inject.Provider;

public final class ProfileConfigFactory implements Factory<CartModelImpl> {
  private final Provider<CartInteractor> provider;

  public ProfileConfigFactory(Provider<CartInteractor> provider) {
    this.provider = provider;
  }

  public static ProfileConfigFactory create(Provider<CartInteractor> provider) {
    return new ProfileConfigFactory(provider);
  }

  public static CartModelImpl newInstance(CartInteractor config) {
    return new CartModelImpl(config);
  }

  @Override
  public CartModelImpl get() {
    return newInstance(provider.get());
  }
}
