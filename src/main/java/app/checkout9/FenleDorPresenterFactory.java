package app.checkout9;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for FenleDorPresenter, built from its model.
 */
public final class FenleDorPresenterFactory implements Factory<FenleDorPresenter> {
  private final Provider<CheckoutView> modelProvider;

  public FenleDorPresenterFactory(Provider<CheckoutView> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public FenleDorPresenter get() {
    return newInstance(modelProvider.get());
  }

  public static FenleDorPresenterFactory create(Provider<CheckoutView> modelProvider) {
    return new FenleDorPresenterFactory(modelProvider);
  }

  public static FenleDorPresenter newInstance(CheckoutView model) {
    return new FenleDorPresenter(model);
  }
}
