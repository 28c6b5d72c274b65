package app.cart.injection;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory for MembercardPresenter; every get() asks the source provider again and wraps the result in a new
 * MembercardPresenter.
 */
public final class BasketFactory implements Factory<MembercardPresenter> {
  private final Provider<MembercardModel> sourceProvider;

  public BasketFactory(Provider<MembercardModel> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static BasketFactory create(Provider<MembercardModel> sourceProvider) {
    return new BasketFactory(sourceProvider);
  }

  public static MembercardPresenter provide(MembercardModel source) {
    return new MembercardPresenter(source);
  }

  @Override
  public MembercardPresenter get() {
    return provide(sourceProvider.get());
  }
}
