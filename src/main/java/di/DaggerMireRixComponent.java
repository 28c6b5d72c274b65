/*
 * Builds the comments presenter for MireRixFragment from the application component, a Recipe and
 * its search facets, all three required by build. The constructor wires the providers once: a
 * model provider and a presenter provider, each wrapped by DoubleCheck. So the model and the
 * presenter are created at most once per component, on first use, and every inject reuses them.
 */
package di;

import app.di.AppComponent;
import app.mirerix.MireRixFragmentInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import java.util.List;
import javax.inject.Provider;
import mirerix.DetailFactory;
import mirerix.MireRixModel;
import mirerix.MireRixPresenter;
import mirerix.SearchFactory;
import se.ixvalor.coop.feature.recipesnavigation.mirerix.MireRixFragment;
import se.ixvalor.data.recipes.Recipe;
import se.ixvalor.data.recipes.RecipeSearchFacet;

/**
 * The recipe comments screen's component: the model (MireRixRepository) and the presenter are
 * built once per component from the recipe, its search facets and the application component.
 */
public final class DaggerMireRixComponent {
  private DaggerMireRixComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Recipe recipe;

    private List<RecipeSearchFacet> facets;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder recipe(Recipe recipe) {
      this.recipe = Preconditions.checkNotNull(recipe);
      return this;
    }

    public Builder facets(List<RecipeSearchFacet> facets) {
      this.facets = Preconditions.checkNotNull(facets);
      return this;
    }

    public MireRixComponent build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      Preconditions.checkBuilderRequirement(recipe, Recipe.class);
      Preconditions.checkBuilderRequirement(facets, List.class);
      return new MireRixComponent(appComponent, recipe, facets);
    }
  }

  public static final class MireRixComponent {
    private final Provider<MireRixPresenter> presenterProvider;

    private MireRixComponent(AppComponent appComponent, Recipe recipe, List<RecipeSearchFacet> facets) {
      // One recipe provider is shared by the model and the presenter, so both see the same Recipe.
      Provider<Recipe> recipeProvider = () -> recipe;
      // The object SearchFactory.create returns is adapted to dagger's Provider through its get
      // method; the lambdas put off each app component lookup until the model is built.
      dagger.internal.Provider<MireRixModel> modelFactory = SearchFactory.create(
          recipeProvider,
          () -> facets,
          () -> Preconditions.checkNotNullFromComponent(appComponent.getRecipeRepository()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getLoginManager()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getAuthRepository()),
          () -> Preconditions.checkNotNullFromComponent(appComponent.getAppPreferences()))::get;
      // DoubleCheck.provider keeps the first model built, so later get calls return that same
      // instance.
      Provider<MireRixModel> modelProvider = DoubleCheck.provider(modelFactory);
      this.presenterProvider = DoubleCheck.provider(DetailFactory.create(
          () -> Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()),
          recipeProvider,
          modelProvider));
    }

    public void inject(MireRixFragment fragment) {
      // The first inject creates the presenter, and with it the model; every later inject on this
      // component gets that same presenter.
      MireRixFragmentInjector.injectCommentsDelegate(fragment, presenterProvider.get());
    }
  }
}
