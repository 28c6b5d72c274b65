/*
 * Dagger factory that builds a new ZipcodePresenter from one ZipcodeModel provider on each get,
 * while newInstance can build one from a model directly, without a provider.
 */
package app.injection.viewmodels;

public final class PresenterFactory implements dagger.internal.Factory<ZipcodePresenter> {
  private final javax.inject.Provider<ZipcodeModel> modelProvider;

  public PresenterFactory(javax.inject.Provider<ZipcodeModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static PresenterFactory create(javax.inject.Provider<ZipcodeModel> modelProvider) {
    return new PresenterFactory(modelProvider);
  }

  public static ZipcodePresenter newInstance(ZipcodeModel model) {
    return new ZipcodePresenter(model);
  }

  @Override
  public ZipcodePresenter get() {
    // The model provider is consulted again on every call.
    return newInstance(modelProvider.get());
  }
}
