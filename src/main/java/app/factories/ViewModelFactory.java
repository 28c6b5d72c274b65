package app.factories;

import cj.e_2;

import tl.a_2;

/**
 * Produces a new CreateUserPresenter per get(), wrapping whatever model the provider yields.
 */
public final class ViewModelFactory implements e_2<CreateUserPresenter> {
  private final a_2<CreateUserModel> provider;

  public ViewModelFactory(a_2<CreateUserModel> provider) {
    this.provider = provider;
  }

  public static ViewModelFactory create(a_2<CreateUserModel> provider) {
    return new ViewModelFactory(provider);
  }

  /**
   * Usable without a provider when the caller already holds a model.
   */
  public static CreateUserPresenter newInstance(CreateUserModel viewModel) {
    return new CreateUserPresenter(viewModel);
  }

  @Override
  public CreateUserPresenter get() {
    return newInstance(provider.get());
  }
}
