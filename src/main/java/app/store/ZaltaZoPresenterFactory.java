/*
 * Holds a provider of the StoreObservable model; each get() reads it and builds a new
 * ZaltaZoPresenter through newInstance, which takes a model directly, while create wraps a
 * provider.
 */
package app.store;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new ZaltaZoPresenter per get() over the store model from its provider.
 */
public final class ZaltaZoPresenterFactory implements Factory<ZaltaZoPresenter> {
  private final Provider<StoreObservable> modelProvider;

  public ZaltaZoPresenterFactory(Provider<StoreObservable> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static ZaltaZoPresenterFactory create(Provider<StoreObservable> modelProvider) {
    return new ZaltaZoPresenterFactory(modelProvider);
  }

  public static ZaltaZoPresenter newInstance(StoreObservable model) {
    return new ZaltaZoPresenter(model);
  }

  @Override
  public ZaltaZoPresenter get() {
    return newInstance(modelProvider.get());
  }
}
