/*
 * Dagger factory for CreateUserPresenter: get pulls a CreateUserModel from the held provider on
 * every call and hands it to the presenter's constructor through newInstance.
 */
package app.factories;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelFactory implements Factory<CreateUserPresenter> {
  private final Provider<CreateUserModel> provider;

  public ViewModelFactory(Provider<CreateUserModel> provider) {
    this.provider = provider;
  }

  public static ViewModelFactory create(Provider<CreateUserModel> provider) {
    return new ViewModelFactory(provider);
  }

  public static CreateUserPresenter newInstance(CreateUserModel viewModel) {
    return new CreateUserPresenter(viewModel);
  }

  @Override
  public CreateUserPresenter get() {
    return newInstance(provider.get());
  }
}
