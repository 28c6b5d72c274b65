/*
 * Produces GetCysaRoUseCase objects from a RecipeRepository and a LoginManager. create wraps the
 * two providers, get feeds their values to newInstance, and newInstance lets callers that hold
 * both values skip the providers entirely.
 */
package app.session.factory;

import dagger.internal.Factory;

import app.cart4.LoginManager;
import repositories.RecipeRepository;

import javax.inject.Provider;

/**
 * Unscoped factory: every get() pulls fresh values from both providers and builds a new
 * GetCysaRoUseCase.
 */
public final class CartFactory implements Factory<GetCysaRoUseCase> {
  private final Provider<RecipeRepository> cartProvider;

  private final Provider<LoginManager> paymentProvider;

  public CartFactory(Provider<RecipeRepository> cartProvider,
      Provider<LoginManager> paymentProvider) {
    this.cartProvider = cartProvider;
    this.paymentProvider = paymentProvider;
  }

  @Override
  public GetCysaRoUseCase get() {
    // Repository first, LoginManager second, matching the GetCysaRoUseCase constructor.
    return newInstance(cartProvider.get(), paymentProvider.get());
  }

  public static CartFactory create(Provider<RecipeRepository> cartProvider,
      Provider<LoginManager> paymentProvider) {
    return new CartFactory(cartProvider, paymentProvider);
  }

  public static GetCysaRoUseCase newInstance(RecipeRepository cart, LoginManager payment) {
    return new GetCysaRoUseCase(cart, payment);
  }
}
