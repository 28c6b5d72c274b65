/*
 * Builds the dependency graph for the recipe filter activity: the builder takes a
 * RecipeFilterModule and the app component, and the component wires a recipe repository, a model,
 * the query and facets from the module, and a presenter that inject assigns to the activity.
 * Model, query, facets and presenter are each cached once per component through DoubleCheck.
 */
package app.recipes.filter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import app.di.AppComponent;
import app.factories.recipes.ConfigFactory;
import app.factories.recipes.RecipeFilterModel;
import app.factories.recipes.RecipeFilterModelImpl;
import app.factories.recipes.RecipeFilterPresenter;
import app.factories.recipes.RecipeFilterPresenterApi;
import app.factories.recipes.RecipeSearchFactory;
import se.ixvalor.coop.feature.recipefilter.RecipeFilterActivity;
import se.ixvalor.data.recipes.RecipeSearchFacet;
import repositories.RecipeRepository;
import javax.inject.Provider;
import app.core.ActivityMembersInjector;

import java.util.List;

public final class RecipeFilterComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RecipeFilterModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    public RecipeFilterInjector build() {
      // Both module and appComponent must be set; a missing one makes build throw rather than
      // return a half-built component.
      Preconditions.checkBuilderRequirement(module, RecipeFilterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RecipeFilterComponentImpl(module, appComponent);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(RecipeFilterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }

  private static final class RecipeFilterComponentImpl implements RecipeFilterInjector {
    private final AppComponent appComponent;

    private final RecipeFilterComponentImpl self = this;

    private Provider<RecipeRepository> recipeRepositoryProvider;

    private Provider<RecipeFilterModelImpl> recipeFilterModelImplProvider;

    private Provider<RecipeFilterModel> recipeFilterModelProvider;

    private Provider<String> queryProvider;

    private Provider<List<RecipeSearchFacet>> facetsProvider;

    private Provider<RecipeFilterPresenter> presenterProvider;

    private Provider<RecipeFilterPresenterApi> presenterApiProvider;

    private RecipeFilterComponentImpl(RecipeFilterModule moduleParam, AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(moduleParam, appComponentParam);
    }

    private void initialize(final RecipeFilterModule moduleParam, final AppComponent appComponentParam) {
      this.recipeRepositoryProvider = new ServiceProvider(appComponentParam);
      // The model factory captures recipeRepositoryProvider, so that field has to be assigned on
      // the line above first.
      this.recipeFilterModelImplProvider = ConfigFactory.create(recipeRepositoryProvider);
      this.recipeFilterModelProvider = DoubleCheck.provider((Provider) recipeFilterModelImplProvider);
      // Query and facets are read from the module once and then cached; a null query is accepted,
      // while null facets make the first get() throw.
      this.queryProvider = DoubleCheck.provider(RecipeQueryProvider.create(moduleParam));
      this.facetsProvider = DoubleCheck.provider(RecipeFacetsProvider.create(moduleParam));
      // Nothing is created here; the presenter is built on the first get() through
      // presenterApiProvider.
      this.presenterProvider = RecipeSearchFactory.create(recipeFilterModelProvider, queryProvider, facetsProvider);
      this.presenterApiProvider = DoubleCheck.provider((Provider) presenterProvider);
    }

    private RecipeFilterActivity injectActivity(RecipeFilterActivity recipeFilterActivity) {
      ActivityMembersInjector.injectEventLogger(recipeFilterActivity, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      // Assigns the field directly; since presenterApiProvider is cached, several activities
      // injected by one component share the same presenter.
      recipeFilterActivity.presenter = presenterApiProvider.get();
      return recipeFilterActivity;
    }

    @Override
    public void inject(RecipeFilterActivity recipeFilterActivity) {
      injectActivity(recipeFilterActivity);
    }

    private static final class ServiceProvider implements Provider<RecipeRepository> {
      private final AppComponent appComponent;

      ServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RecipeRepository get() {
        // Queries the app component on every call and throws if it returns null.
        return Preconditions.checkNotNullFromComponent(appComponent.getRecipeRepository());
      }
    }
  }
}
