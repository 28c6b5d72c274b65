/*
 * Produces RecipeDataSourceImpl objects for Dagger. Each get call takes one value from the recipe
 * repository provider and one from the login manager provider and passes them to a new instance.
 * The static create and newInstance methods let generated code build the factory, or the object
 * from values it already has.
 */
package recipesearch;

import dagger.internal.Factory;

import app.cart4.LoginManager;
import repositories.RecipeRepository;

import javax.inject.Provider;

public final class DetailFactory implements Factory<RecipeDataSourceImpl> {
    private final Provider<RecipeRepository> detailProvider;
    private final Provider<LoginManager> configProvider;

    public DetailFactory(Provider<RecipeRepository> detailProvider, Provider<LoginManager> configProvider) {
        this.detailProvider = detailProvider;
        this.configProvider = configProvider;
    }

    public static DetailFactory create(Provider<RecipeRepository> detailProvider, Provider<LoginManager> configProvider) {
        return new DetailFactory(detailProvider, configProvider);
    }

    public static RecipeDataSourceImpl newInstance(RecipeRepository recipeRepository, LoginManager loginManager) {
        return new RecipeDataSourceImpl(recipeRepository, loginManager);
    }

    @Override
    public RecipeDataSourceImpl get() {
        return newInstance(this.detailProvider.get(), this.configProvider.get());
    }
}
