package app.injection.viewmodels;

/**
 * Builds a new ZipcodePresenter from the model provider on each get().
 */
public final class PresenterFactory implements cj.e_2<ZipcodePresenter> {
  private final tl.a_2<ZipcodeModel> modelProvider;

  public PresenterFactory(tl.a_2<ZipcodeModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  public static PresenterFactory create(tl.a_2<ZipcodeModel> modelProvider) {
    return new PresenterFactory(modelProvider);
  }

  public static ZipcodePresenter newInstance(ZipcodeModel model) {
    return new ZipcodePresenter(model);
  }

  @Override
  public ZipcodePresenter get() {
    return newInstance(modelProvider.get());
  }
}
