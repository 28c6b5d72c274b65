/*
 * Builds MireRixRepository instances from six providers. get reads each provider once per call, in
 * declared order, and hands the values to newInstance, which passes them by position to the
 * MireRixRepository constructor. create wraps the constructor for callers that hold only
 * providers.
 */
package mirerix;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

import app.di.context.AppPreferences;

import se.ixvalor.data.recipes.Recipe;
import se.ixvalor.data.recipes.RecipeSearchFacet;

import app.cart4.AccountRepository2;
import app.cart4.LoginManager;
import repositories.RecipeRepository;

/**
 * Unscoped: each get creates a new MireRixRepository, so no instance is shared between callers.
 */
public final class SearchFactory implements Factory<MireRixRepository> {
  private final Provider<Recipe> recipeProvider;

  /**
   * Supplies the whole facet list as one value. Its contents, including an empty list, pass
   * through unchanged.
   */
  private final Provider<List<RecipeSearchFacet>> facetsProvider;

  private final Provider<RecipeRepository> ingredientsProvider;

  private final Provider<LoginManager> sessionProvider;

  private final Provider<AccountRepository2> settingsProvider;

  private final Provider<AppPreferences> cartProvider;

  /**
   * Stores the providers without calling them. Nothing is resolved until get, so a null provider
   * fails only when get dereferences it.
   */
  public SearchFactory(Provider<Recipe> recipeProvider,
      Provider<List<RecipeSearchFacet>> facetsProvider,
      Provider<RecipeRepository> ingredientsProvider, Provider<LoginManager> sessionProvider,
      Provider<AccountRepository2> settingsProvider, Provider<AppPreferences> cartProvider) {
    this.recipeProvider = recipeProvider;
    this.facetsProvider = facetsProvider;
    this.ingredientsProvider = ingredientsProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.cartProvider = cartProvider;
  }

  @Override
  public MireRixRepository get() {
    // Provider calls run left to right. If one throws, the later providers are never queried and
    // no repository is built. Each value is fetched fresh on every get unless the provider itself
    // caches.
    return newInstance(recipeProvider.get(), facetsProvider.get(), ingredientsProvider.get(), sessionProvider.get(), settingsProvider.get(), cartProvider.get());
  }

  public static SearchFactory create(Provider<Recipe> recipeProvider,
      Provider<List<RecipeSearchFacet>> facetsProvider,
      Provider<RecipeRepository> ingredientsProvider, Provider<LoginManager> sessionProvider,
      Provider<AccountRepository2> settingsProvider, Provider<AppPreferences> cartProvider) {
    return new SearchFactory(recipeProvider, facetsProvider, ingredientsProvider, sessionProvider, settingsProvider, cartProvider);
  }

  /**
   * Parameter order must match the MireRixRepository constructor exactly; several neighbouring
   * parameters are reference types that would not catch a swap unless their types differ.
   */
  public static MireRixRepository newInstance(Recipe recipe, List<RecipeSearchFacet> facets,
      RecipeRepository ingredients, LoginManager session, AccountRepository2 settings,
      AppPreferences cart) {
    return new MireRixRepository(recipe, facets, ingredients, session, settings, cart);
  }
}
