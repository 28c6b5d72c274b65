/*
 * Dagger factory for ZipcodeInfoPresenter: it stores the model, zip code and initial store
 * providers. get() reads each once, in that order, to construct a new presenter on every call.
 */
package app.pickup.zipcode;

import dagger.internal.Factory;
import javax.inject.Provider;
import occ.model.OccStoreMarker;

public final class ZipcodeInfoPresenterFactory implements Factory<ZipcodeInfoPresenter> {
  private final Provider<ZipcodeInfoModel> modelProvider;
  /**
   * This provider is read on each get(), so each presenter receives the zip code the provider
   * holds when that presenter is built.
   */
  private final Provider<String> zipCodeProvider;
  private final Provider<OccStoreMarker> initialStoreProvider;

  public ZipcodeInfoPresenterFactory(Provider<ZipcodeInfoModel> modelProvider,
      Provider<String> zipCodeProvider, Provider<OccStoreMarker> initialStoreProvider) {
    this.modelProvider = modelProvider;
    this.zipCodeProvider = zipCodeProvider;
    this.initialStoreProvider = initialStoreProvider;
  }

  @Override
  public ZipcodeInfoPresenter get() {
    return new ZipcodeInfoPresenter(modelProvider.get(), zipCodeProvider.get(), initialStoreProvider.get());
  }

  public static ZipcodeInfoPresenterFactory create(Provider<ZipcodeInfoModel> modelProvider,
      Provider<String> zipCodeProvider, Provider<OccStoreMarker> initialStoreProvider) {
    return new ZipcodeInfoPresenterFactory(modelProvider, zipCodeProvider, initialStoreProvider);
  }
}
