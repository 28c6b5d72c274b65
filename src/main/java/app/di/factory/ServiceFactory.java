/*
 * Holds one Provider<CheckoutModel>. create is the static entry point, and newInstance lets a
 * caller build the presenter straight from a model, without a provider.
 */
package app.di.factory;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Every get builds a new FensalixPaymentPresenter from the current CheckoutModel.
 */
public final class ServiceFactory implements Factory<FensalixPaymentPresenter> {
  private final Provider<CheckoutModel> dependencyProvider;

  public ServiceFactory(Provider<CheckoutModel> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ServiceFactory create(Provider<CheckoutModel> dependencyProvider) {
    return new ServiceFactory(dependencyProvider);
  }

  public static FensalixPaymentPresenter newInstance(CheckoutModel dependency) {
    return new FensalixPaymentPresenter(dependency);
  }

  @Override
  public FensalixPaymentPresenter get() {
    // newInstance is the only place the presenter constructor is called, shared by get and by
    // direct callers.
    return newInstance(dependencyProvider.get());
  }
}
