/*
 * Dagger factory that builds a new ElroLinPresenter over an ElroLinModel on each get(), taking the
 * model from modelProvider every time; it neither caches the presenter nor checks the model for
 * null.
 */
package app.elrolin;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ElroLinPresenterImplFactory implements Factory<ElroLinPresenter> {
  private final Provider<ElroLinModel> modelProvider;

  public ElroLinPresenterImplFactory(Provider<ElroLinModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public ElroLinPresenter get() {
    return newInstance(modelProvider.get());
  }

  public static ElroLinPresenterImplFactory create(Provider<ElroLinModel> modelProvider) {
    return new ElroLinPresenterImplFactory(modelProvider);
  }

  public static ElroLinPresenter newInstance(ElroLinModel model) {
    return new ElroLinPresenter(model);
  }
}
