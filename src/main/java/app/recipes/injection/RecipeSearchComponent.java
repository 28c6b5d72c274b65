/*
 * Wires the recipe search screen. A builder takes an AppComponent, and the component it builds
 * turns that parent's repository, login manager and tracker into a RecipeDataSourceImpl and then a
 * RecipeSearchPresenter, each memoized once per component. inject then fills a
 * RecipeSearchFragment's event logger and presenter, so every fragment injected through one
 * component shares the same presenter object.
 */
package app.recipes.injection;

import app.cart4.LoginManager;
import repositories.RecipeRepository;
import app.core.FragmentMembersInjector;
import app.di.AppComponent;
import app.screen.FirebaseTracker;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import recipesearch.DetailFactory;
import recipesearch.RecipeDataSourceImpl;
import recipesearch.RecipeSearchActions;
import recipesearch.RecipeSearchModel;
import recipesearch.RecipeSearchPresenter;
import recipesearch.ServiceFactory;

import se.ixvalor.coop.feature.recipesnavigation.recipesearch.RecipeSearchFragment;

import javax.inject.Provider;

public final class RecipeSearchComponent {

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent dependencies;

    /**
     * Throws IllegalStateException when setDependencies was never called, so a component cannot
     * exist without its parent.
     */
    public RecipeSearchInjector build() {
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      return new ComponentImpl(dependencies);
    }

    public Builder setDependencies(
        AppComponent appComponent
    ) {
      // Rejects null at once with a NullPointerException rather than at build time.
      this.dependencies = Preconditions.checkNotNull(appComponent);
      return this;
    }

    private Builder() {
    }
  }

  private static final class ComponentImpl implements RecipeSearchInjector {

    private final ComponentImpl self = this;

    private final AppComponent dependencies;

    private Provider<RecipeRepository> recipeRepositoryProvider;

    private Provider<LoginManager> loginManagerProvider;

    private Provider<RecipeDataSourceImpl> serviceProvider;

    private Provider<RecipeSearchModel> presenterProvider;

    private Provider<FirebaseTracker> firebaseTrackerProvider;

    private Provider<RecipeSearchPresenter> viewModelProvider;

    private Provider<RecipeSearchActions> fragmentInjectorProvider;

    private ComponentImpl(AppComponent appComponent) {
      this.dependencies = appComponent;
      initialize(appComponent);
    }

    /**
     * Order matters: each provider must be assigned before it is handed to the next factory, which
     * keeps the provider object itself.
     */
    private void initialize(final AppComponent appComponent) {
      this.recipeRepositoryProvider = new RecipeRepositoryProvider(appComponent);
      LoginManagerProvider loginManagerProvider = new LoginManagerProvider(appComponent);
      this.loginManagerProvider = loginManagerProvider;
      this.serviceProvider = DetailFactory.create(recipeRepositoryProvider, loginManagerProvider);
      // DoubleCheck caches the first value, so one data source is built per component and reused
      // by every later request.
      this.presenterProvider = DoubleCheck.provider((Provider) serviceProvider);
      FirebaseTrackerProvider firebaseTrackerProvider = new FirebaseTrackerProvider(appComponent);
      this.firebaseTrackerProvider = firebaseTrackerProvider;
      this.viewModelProvider = ServiceFactory.create(presenterProvider, firebaseTrackerProvider);
      // Same caching for the presenter, which is why fragments injected by this component receive
      // one shared presenter.
      this.fragmentInjectorProvider = DoubleCheck.provider((Provider) viewModelProvider);
    }

    private RecipeSearchFragment injectFragment(RecipeSearchFragment fragment) {
      // The logger is fetched from the parent on each injection; checkNotNullFromComponent throws
      // if the parent returns null.
      FragmentMembersInjector.injectEventLogger(
          fragment, Preconditions.checkNotNullFromComponent(dependencies.getFirebaseTracker()));
      app.injection.recipesearch.RecipeSearchInjector.injectPresenter(fragment, fragmentInjectorProvider.get());
      return fragment;
    }

    @Override
    public void inject(RecipeSearchFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Adapts a parent getter to a Provider; it calls the parent on every get() and never caches,
     * so caching happens only in the DoubleCheck wrappers.
     */
    private static final class RecipeRepositoryProvider implements Provider<RecipeRepository> {
      private final AppComponent component;

      RecipeRepositoryProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public RecipeRepository get() {
        return Preconditions.checkNotNullFromComponent(component.getRecipeRepository());
      }
    }

    private static final class LoginManagerProvider implements Provider<LoginManager> {
      private final AppComponent component;

      LoginManagerProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public LoginManager get() {
        return Preconditions.checkNotNullFromComponent(component.getLoginManager());
      }
    }

    private static final class FirebaseTrackerProvider implements Provider<FirebaseTracker> {
      private final AppComponent component;

      FirebaseTrackerProvider(AppComponent component) {
        this.component = component;
      }

      @Override
      public FirebaseTracker get() {
        return Preconditions.checkNotNullFromComponent(component.getFirebaseTracker());
      }
    }
  }
}
