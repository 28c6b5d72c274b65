/*
 * Dagger factory that builds a new RecipeOverviewPresenterImpl from a recipe repository and a
 * LoginManager. get() pulls both from the stored providers on each call and hands them to
 * newInstance, which callers that already hold the two objects can use directly. create is a
 * static way to make the factory.
 */
package recipeview;

import app.cart4.LoginManager;
import app.recipe.view.RecipeOverviewPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import repositories.RecipeRepository;

public final class RecipeOverviewPresenterImplFactory implements Factory<RecipeOverviewPresenterImpl> {
  private final Provider<RecipeRepository> recipeRepositoryProvider;
  private final Provider<LoginManager> userRepositoryProvider;

  public RecipeOverviewPresenterImplFactory(Provider<RecipeRepository> recipeRepositoryProvider, Provider<LoginManager> userRepositoryProvider) {
    this.recipeRepositoryProvider = recipeRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public RecipeOverviewPresenterImpl get() {
    // Caches nothing, so each call returns a new presenter.
    return newInstance(recipeRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static RecipeOverviewPresenterImplFactory create(Provider<RecipeRepository> recipeRepositoryProvider, Provider<LoginManager> userRepositoryProvider) {
    return new RecipeOverviewPresenterImplFactory(recipeRepositoryProvider, userRepositoryProvider);
  }

  public static RecipeOverviewPresenterImpl newInstance(RecipeRepository recipeRepository, LoginManager userRepository) {
    return new RecipeOverviewPresenterImpl(recipeRepository, userRepository);
  }
}
