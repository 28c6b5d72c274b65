/*
 * Holds a provider of the sharing info model; each get() reads the provider and builds a new
 * SharingInfoPresenterImpl over it through newInstance, and create is the static entry that wraps
 * a provider.
 */
package app.sharing;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SharingInfoPresenterImpl over the sharing info model.
 */
public final class SharingInfoPresenterImplFactory implements Factory<SharingInfoPresenterImpl> {
  private final Provider<SharingInfoModel> modelProvider;

  public SharingInfoPresenterImplFactory(Provider<SharingInfoModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static SharingInfoPresenterImplFactory create(Provider<SharingInfoModel> modelProvider) {
    return new SharingInfoPresenterImplFactory(modelProvider);
  }

  public static SharingInfoPresenterImpl newInstance(SharingInfoModel model) {
    return new SharingInfoPresenterImpl(model);
  }

  @Override
  public SharingInfoPresenterImpl get() {
    return newInstance(modelProvider.get());
  }
}
