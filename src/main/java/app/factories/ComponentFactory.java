package app.factories;

import cj.e_2;

import app.di.network.EnvironmentProvider;

import app.cart4.DynamicYieldEvents;
import app.cart4.LoginManager;

import tl.a_2;

/**
 * Builds a fresh CreateUserModelImpl on each get(), pulling all three providers every time.
 */
public final class ComponentFactory implements e_2<CreateUserModelImpl> {
  private final a_2<LoginManager> firstProvider;

  private final a_2<DynamicYieldEvents> secondProvider;

  private final a_2<EnvironmentProvider> thirdProvider;

  public ComponentFactory(a_2<LoginManager> firstProvider,
      a_2<DynamicYieldEvents> secondProvider, a_2<EnvironmentProvider> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  /**
   * Static entry point that only wraps the three providers; nothing is resolved until get() runs.
   */
  public static ComponentFactory create(a_2<LoginManager> firstProvider,
      a_2<DynamicYieldEvents> secondProvider, a_2<EnvironmentProvider> thirdProvider) {
    return new ComponentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static CreateUserModelImpl newInstance(LoginManager service,
      DynamicYieldEvents service1, EnvironmentProvider service2) {
    return new CreateUserModelImpl(service, service1, service2);
  }

  /**
   * Provider order must match the constructor order: login manager, events, environment provider.
   */
  @Override
  public CreateUserModelImpl get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
