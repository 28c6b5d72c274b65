package app.factories.profile;

import cj.e_2;

import app.cart4.CartInteractor;

import tl.a_2;

/**
 * Each get() creates a new CartModelImpl around the current cart interactor.
 */
public final class ProfileConfigFactory implements e_2<CartModelImpl> {
  private final a_2<CartInteractor> provider;

  public ProfileConfigFactory(a_2<CartInteractor> provider) {
    this.provider = provider;
  }

  public static ProfileConfigFactory create(a_2<CartInteractor> provider) {
    return new ProfileConfigFactory(provider);
  }

  /**
   * Lets callers build the model directly from an existing interactor.
   */
  public static CartModelImpl newInstance(CartInteractor config) {
    return new CartModelImpl(config);
  }

  @Override
  public CartModelImpl get() {
    return newInstance(provider.get());
  }
}
