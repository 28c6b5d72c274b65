/*
 * Builds repositories.RecipeRepository from seven dependencies, one of which is the other
 * RecipeRepository type in app.recipes. Neither same-named type is imported: only one of them
 * could be imported by simple name, so writing both fully qualified keeps every reference
 * unambiguous. get() resolves all seven providers immediately, LoginManager included, and passes
 * them through newInstance to the constructor. Each call therefore yields a new repository.
 */
package app.cart4;

import dagger.internal.Factory;
import app.repository.RecipeViewRepository;
import javax.inject.Provider;
import app.di.context.AppPreferences;
import se.ixvalor.network.search.PersonalizationSearch;
import app.screen.FirebaseTracker;

/**
 * Dagger factory for repositories.RecipeRepository. It wires in the Firebase tracker, recipe client,
 * personalised search, view repository, user repository, remote config and preferences.
 */
public final class CatalogFactory implements Factory<repositories.RecipeRepository> {
    private final Provider<AppPreferences> appProvider;
    /**
     * This holds the app.recipes type that the built repository consumes, not the repositories
     * type this factory produces.
     */
    private final Provider<app.recipes.RecipeRepository> clientProvider;
    private final Provider<LoginManager> coreProvider;
    private final Provider<FirebaseTracker> dbProvider;
    private final Provider<RecipeViewRepository> queueProvider;
    private final Provider<RemoteConfigRepository2> storeProvider;
    private final Provider<PersonalizationSearch> searchProvider;

    /**
     * The parameter order starts with the FirebaseTracker and ends with AppPreferences, which is
     * the order repositories.RecipeRepository expects. The field names such as dbProvider and queueProvider do
     * not reflect their types.
     */
    public CatalogFactory(Provider<FirebaseTracker> dbProvider, Provider<app.recipes.RecipeRepository> clientProvider, Provider<PersonalizationSearch> searchProvider, Provider<RecipeViewRepository> queueProvider, Provider<LoginManager> coreProvider, Provider<RemoteConfigRepository2> storeProvider, Provider<AppPreferences> appProvider) {
        this.dbProvider = dbProvider;
        this.clientProvider = clientProvider;
        this.searchProvider = searchProvider;
        this.queueProvider = queueProvider;
        this.coreProvider = coreProvider;
        this.storeProvider = storeProvider;
        this.appProvider = appProvider;
    }

    public static CatalogFactory create(Provider<FirebaseTracker> dbProvider, Provider<app.recipes.RecipeRepository> clientProvider, Provider<PersonalizationSearch> searchProvider, Provider<RecipeViewRepository> queueProvider, Provider<LoginManager> coreProvider, Provider<RemoteConfigRepository2> storeProvider, Provider<AppPreferences> appProvider) {
        return new CatalogFactory(dbProvider, clientProvider, searchProvider, queueProvider, coreProvider, storeProvider, appProvider);
    }

    /**
     * Static path for a caller holding finished instances. In it, the two RecipeRepository types
     * are told apart only by package, so the qualified names must stay as written.
     */
    public static repositories.RecipeRepository newInstance(FirebaseTracker dbProvider, app.recipes.RecipeRepository clientProvider, PersonalizationSearch searchProvider, RecipeViewRepository queueProvider, LoginManager coreProvider, RemoteConfigRepository2 storeProvider, AppPreferences appProvider) {
        return new repositories.RecipeRepository(dbProvider, clientProvider, searchProvider, queueProvider, coreProvider, storeProvider, appProvider);
    }

    @Override // javax.inject.Provider
    public repositories.RecipeRepository get() {
        // Arguments are evaluated left to right, so the tracker is obtained first and
        // AppPreferences last. If any provider throws, the remaining ones are not called.
        return newInstance(this.dbProvider.get(), this.clientProvider.get(), this.searchProvider.get(), this.queueProvider.get(), this.coreProvider.get(), this.storeProvider.get(), this.appProvider.get());
    }
}
