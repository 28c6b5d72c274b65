/*
 * Produces RecipeSearchPresenter objects for Dagger. Each get call takes one value from the search
 * model provider and one from the tracker provider and passes them to a new presenter. The static
 * create and newInstance methods let generated code build the factory, or the presenter from
 * values it already has.
 */
package recipesearch;

import dagger.internal.Factory;

import app.screen.FirebaseTracker;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<RecipeSearchPresenter> {
    private final Provider<RecipeSearchModel> dependencyProvider;
    private final Provider<FirebaseTracker> managerProvider;

    public ServiceFactory(Provider<RecipeSearchModel> dependencyProvider, Provider<FirebaseTracker> managerProvider) {
        this.dependencyProvider = dependencyProvider;
        this.managerProvider = managerProvider;
    }

    public static ServiceFactory create(Provider<RecipeSearchModel> dependencyProvider, Provider<FirebaseTracker> managerProvider) {
        return new ServiceFactory(dependencyProvider, managerProvider);
    }

    public static RecipeSearchPresenter newInstance(RecipeSearchModel dependency, FirebaseTracker manager) {
        return new RecipeSearchPresenter(dependency, manager);
    }

    @Override
    public RecipeSearchPresenter get() {
        return newInstance(this.dependencyProvider.get(), this.managerProvider.get());
    }
}
