package app.di.factory;

import cj.e_2;

import tl.a_2;

/**
 * Every get builds a new FensalixPaymentPresenter from the current CheckoutModel.
 */
public final class ServiceFactory implements e_2<FensalixPaymentPresenter> {
  private final a_2<CheckoutModel> dependencyProvider;

  public ServiceFactory(a_2<CheckoutModel> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  public static ServiceFactory create(a_2<CheckoutModel> dependencyProvider) {
    return new ServiceFactory(dependencyProvider);
  }

  public static FensalixPaymentPresenter newInstance(CheckoutModel dependency) {
    return new FensalixPaymentPresenter(dependency);
  }

  @Override
  public FensalixPaymentPresenter get() {
    return newInstance(dependencyProvider.get());
  }
}
