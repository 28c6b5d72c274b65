/*
 * Builds the injector for RecipesOverviewFragment from the AppComponent alone. initialize wires
 * two chained factories: the recipe repository and login manager feed a
 * RecipeOverviewPresenterImpl. That presenter is cached and fed to a RecipesOverviewPresenter
 * factory, whose result is cached in turn and stored as a RecipeScreen. inject sets the app's
 * tracker on the fragment and then that cached RecipeScreen, so repeated injections through one
 * component share it.
 */
package app.recipes.overview;

import app.core.FragmentMembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import app.di.AppComponent;

import javax.inject.Provider;

import recipes.RecipesOverviewPresenterInjector;

import app.recipe.view.RecipeOverviewPresenter;
import app.recipe.view.RecipeOverviewPresenterImpl;
import recipeview.RecipeOverviewPresenterImplFactory;
import app.recipe.view.RecipeScreen;
import app.recipe.view.RecipesOverviewPresenter;
import recipeview.RecipesOverviewPresenterFactory;

import repositories.RecipeRepository;
import app.cart4.LoginManager;

import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.RecipesOverviewFragment;

public final class RecipesOverviewComponent {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public RecipesOverviewInjector build() {
      // Throws IllegalStateException if appComponent was never set; the setter already rejects
      // null.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new RecipesOverviewComponentImpl(appComponent);
    }
  }

  private static final class RecipesOverviewComponentImpl implements RecipesOverviewInjector {
    private final AppComponent appComponent;

    private final RecipesOverviewComponentImpl self = this;

    private Provider<RecipeRepository> apiServiceProvider;

    private Provider<LoginManager> sessionProvider;

    /**
     * Uncached factory: each get makes a new RecipeOverviewPresenterImpl, and only its cached
     * wrapper recipesSource is passed on.
     */
    private Provider<RecipeOverviewPresenterImpl> recipesRepository;

    private Provider<RecipeOverviewPresenter> recipesSource;

    private Provider<RecipesOverviewPresenter> recipesMapper;

    private Provider<RecipeScreen> recipesPresenter;

    private RecipesOverviewComponentImpl(AppComponent appComponentParam) {
      this.appComponent = appComponentParam;
      initialize(appComponentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final AppComponent appComponentParam) {
      // The two app-level providers read the AppComponent on every get; they are created first
      // because the factory's create captures the values it is given.
      this.apiServiceProvider = new ApiServiceProvider(appComponentParam);
      this.sessionProvider = new SessionProvider(appComponentParam);
      this.recipesRepository = RecipeOverviewPresenterImplFactory.create(apiServiceProvider, sessionProvider);
      // The raw cast stores the cached wrapper under the RecipeOverviewPresenter type; DoubleCheck
      // creates the impl on the first get and returns that same one afterwards.
      this.recipesSource = DoubleCheck.provider((Provider) recipesRepository);
      this.recipesMapper = RecipesOverviewPresenterFactory.create(recipesSource);
      // Same pattern one level up: the RecipesOverviewPresenter is built once and kept as the
      // RecipeScreen handed to fragments.
      this.recipesPresenter = DoubleCheck.provider((Provider) recipesMapper);
    }

    @Override
    public void inject(RecipesOverviewFragment fragment) {
      injectFragment(fragment);
    }

    private RecipesOverviewFragment injectFragment(RecipesOverviewFragment instance) {
      // Fails with NullPointerException if the AppComponent returns a null tracker.
      FragmentMembersInjector.injectEventLogger(instance, Preconditions.checkNotNullFromComponent(appComponent.getFirebaseTracker()));
      RecipesOverviewPresenterInjector.injectPresenter(instance, recipesPresenter.get());
      return instance;
    }

    private static final class ApiServiceProvider implements Provider<RecipeRepository> {
      private final AppComponent appComponent;

      ApiServiceProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public RecipeRepository get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getRecipeRepository());
      }
    }

    private static final class SessionProvider implements Provider<LoginManager> {
      private final AppComponent appComponent;

      SessionProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
      }

      @Override
      public LoginManager get() {
        return Preconditions.checkNotNullFromComponent(appComponent.getLoginManager());
      }
    }
  }
}
