/*
 * Supplies one recipe group's recipes, chosen by recipeGroupType, plus favorite and rating
 * streams, all delegating to RecipeRepository. Promo groups come from a one-shot search whose item
 * ids feed fetchRecipes. Favorite groups follow the local favorite ids, refetching on each change.
 * The last recipe list and favorite ids are cached in fields read by later subscriptions. Streams
 * subscribe on the background scheduler and deliver on the main thread.
 */
package app.recipes.group

import app.cache.ErrorReporter
import app.cache.Result2
import app.cart4.LoginManager
import repositories.RecipeRepository
import optional.Optional
import app.recipe.RecipeRating2
import app.recipe.view.RecipeWithUserRating
import app.ixradex.materializeWithStart
import app.ixradex.startWithMaybe
import app.util2.nullIfEmpty
import background.BackgroundSchedulers
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import logging.Logger
import mainthread.MainThreadSchedulers
import se.ixvalor.coop.feature.recipesnavigation.recipesoverview.mvp.RecipeGroupType
import se.ixvalor.data.recipes.Recipe

class RecipeGroupSourceImpl(
    private val recipeGroupType: RecipeGroupType,
    private val recipeRepository: RecipeRepository,
    private val userRepository: LoginManager
) : RecipeGroupSource {

    /**
     * Last list emitted by observeRecipes; null until the first emission, and read by the lambda
     * passed to materializeWithStart.
     */
    private var recipes: List<RecipeWithUserRating>? = null
    /**
     * Last favorite ids seen by observeLocalFavorites; null until that stream first emits.
     */
    private var localFavorites: Optional<List<Int>>? = null

    // Shared stream of the locally stored favorite ids, replaying the latest value to new subscribers.
    private val localFavoritesObservable: Observable<Optional<List<Int>>> =
        recipeRepository.observeRecipeIds()
            .replay(1)
            .refCount()

    /**
     * Empty ids short-circuit to an empty list without a repository call. Otherwise ratings are
     * read once for the fetched recipes' external ids. A rating failure is logged, reported and
     * replaced by no ratings, so recipes still arrive with null ratings. Each recipe takes the
     * first rating whose recipeId matches its externalId: recipes 5 and 7 with ratings [7 → 4]
     * give (5, null) and (7, 4).
     */
    private fun fetchRecipes(ids: List<Int>): Single<List<RecipeWithUserRating>> {
        return if (ids.isEmpty()) {
            Single.just(emptyList())
        } else {
            recipeRepository.fetchRecipesById(ids)
                .flatMap { recipes ->
                    val ratingIds = recipes.map { it.externalId }
                    recipeRepository.observeRecipeRatings(ratingIds).firstOrError()
                        .doOnError { e ->
                            Logger.log("Error fetching recipe ratings")
                            ErrorReporter.report(e)
                        }
                        .onErrorReturnItem(emptyList())
                        .map { userRatings ->
                            recipes.map { r ->
                                RecipeWithUserRating(
                                    r,
                                    userRatings.firstOrNull { it.recipeId == r.externalId }?.rating
                                )
                            }
                        }
                }
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
        }
    }

    /**
     * Both combineLatest inputs share one upstream id subscription. switchMapSingle drops a
     * running fetch when ids change, while the new ids refilter the old list at once. Removing 2
     * from [1, 2] shrinks the list to recipe 1 before the refetch ends.
     */
    private fun observeFavoriteRecipes(): Observable<List<RecipeWithUserRating>> {
        return Observable.combineLatest(
            localFavoritesObservable
                .switchMapSingle { optional ->
                    optional.orNull()?.nullIfEmpty()?.let { fetchRecipes(it) }
                        ?: Single.just(emptyList())
                },
            localFavoritesObservable,
            BiFunction<List<RecipeWithUserRating>, Optional<List<Int>>, List<RecipeWithUserRating>> { list, i ->
                filterFavoriteRecipes(list, i)
            }).subscribeOn(BackgroundSchedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    private fun filterFavoriteRecipes(
        networkFavoriteRecipes: List<RecipeWithUserRating>,
        localFavoriteRecipesByExternalId: Optional<List<Int>>
    ): List<RecipeWithUserRating> {
        // An absent value lets no recipe through; ids are matched against externalId.
        val favorites = localFavoriteRecipesByExternalId.orNull()
        return networkFavoriteRecipes.filter { favorites != null && favorites.contains(it.recipe.externalId) }
    }

    /**
     * The search result's item ids go straight to fetchRecipes, so an empty result gives an empty
     * list.
     */
    private fun fetchPromoRecipes(): Single<List<RecipeWithUserRating>> {
        return recipeRepository.searchRecipes(0, 9999)
            .flatMap { searchResult ->
                fetchRecipes(searchResult.items.map { it.id })
            }
            .subscribeOn(BackgroundSchedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())
    }


    override fun addFavorite(recipe: Recipe): Completable {
        return recipeRepository
                .addFavorite(recipe)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
    }

    /**
     * Subscribes to the repository directly, not the shared stream. Each emission is stored in
     * localFavorites, which the lambda given to startWithMaybe reads.
     */
    override fun observeLocalFavorites(): Observable<Optional<List<Int>>> {
        return recipeRepository.observeRecipeIds()
                .doOnNext { localFavorites = it }
                .startWithMaybe { localFavorites }
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
    }

    override fun isLoggedIn(): Boolean = userRepository.hasCurrentUser

    override fun observeUserRatings(): Observable<List<RecipeRating2>> = recipeRepository
            .observeLocalRatings()
            .subscribeOn(BackgroundSchedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())

    override fun observeRecipes(): Observable<Result2<List<RecipeWithUserRating>>> {
        // The when runs on call, so an unsupported type throws here and not as a stream error.
        return when (recipeGroupType) {
            RecipeGroupType.PROMO -> fetchPromoRecipes().toObservable()
            RecipeGroupType.FAVORITE -> observeFavoriteRecipes()
            else -> throw IllegalStateException("Unsupported recipe group type $recipeGroupType")
        }
            .doOnNext { recipes = it }
            .materializeWithStart(
                { recipes },
                { e ->
                    Logger.e(e, "Error observing recipes")
                    ErrorReporter.report(e)
                }
            )
            .subscribeOn(BackgroundSchedulers.background())
            .observeOn(MainThreadSchedulers.mainThread())
    }

    override fun getCacheKey(): String = recipeRepository.getSearchCategory()

    override fun removeFavorite(recipe: Recipe): Completable {
        return recipeRepository
                .removeFavorite(recipe)
                .subscribeOn(BackgroundSchedulers.background())
                .observeOn(MainThreadSchedulers.mainThread())
    }
}
