/*
 * Dagger factory that builds a CreateUserModelImpl from a LoginManager, DynamicYieldEvents and
 * EnvironmentProvider. The three providers are stored at construction and asked only inside get,
 * so each get call resolves them again. It then passes the results to the constructor in that
 * fixed order. Callers that already hold the three objects can use newInstance directly.
 */
package app.factories;

import dagger.internal.Factory;

import app.di.network.EnvironmentProvider;

import app.cart4.DynamicYieldEvents;
import app.cart4.LoginManager;

import javax.inject.Provider;

public final class ComponentFactory implements Factory<CreateUserModelImpl> {
  private final Provider<LoginManager> firstProvider;

  private final Provider<DynamicYieldEvents> secondProvider;

  private final Provider<EnvironmentProvider> thirdProvider;

  public ComponentFactory(Provider<LoginManager> firstProvider,
      Provider<DynamicYieldEvents> secondProvider, Provider<EnvironmentProvider> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static ComponentFactory create(Provider<LoginManager> firstProvider,
      Provider<DynamicYieldEvents> secondProvider, Provider<EnvironmentProvider> thirdProvider) {
    return new ComponentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static CreateUserModelImpl newInstance(LoginManager service,
      DynamicYieldEvents service1, EnvironmentProvider service2) {
    return new CreateUserModelImpl(service, service1, service2);
  }

  @Override
  public CreateUserModelImpl get() {
    // Providers are resolved left to right; if one throws, the later ones are not asked and no
    // model is built.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
