/*
 * Dagger factory for IxnoNiaPresenter: the constructor or create() stores the model provider.
 * get() reads that provider once and passes the model to newInstance(), which builds a new
 * presenter on each call.
 */
package app.pickup;

import dagger.internal.Factory;
import ixnonia.IxnoNiaModel;
import ixnonia.IxnoNiaPresenter;
import javax.inject.Provider;

/**
 * Factory for the sign-in screen's presenter (LoginComponent), built on the model its provider gives.
 */
public final class IxnoNiaPresenterFactory implements Factory<IxnoNiaPresenter> {
  private final Provider<IxnoNiaModel> modelProvider;

  public IxnoNiaPresenterFactory(Provider<IxnoNiaModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static IxnoNiaPresenterFactory create(Provider<IxnoNiaModel> modelProvider) {
    return new IxnoNiaPresenterFactory(modelProvider);
  }

  public static IxnoNiaPresenter newInstance(IxnoNiaModel model) {
    return new IxnoNiaPresenter(model);
  }

  @Override
  public IxnoNiaPresenter get() {
    return newInstance(modelProvider.get());
  }
}
