/*
 * Implements the recipe overview model on RecipeRepository and LoginManager, turning ids from
 * recent history, plain searches and a personalized search into recipes paired with the user's
 * rating. Id lists go through fetchRecipesByIds, which loads the recipes and then joins ratings in
 * attachRatings. Four streams also store their latest result in a private field as a side effect,
 * and the matching get method returns it, so a get gives null until its stream has produced a
 * value. The public streams subscribe on the computation scheduler and deliver on the Android main
 * thread.
 */
package app.recipe.view

import app.cache.ErrorReporter
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import optional.Optional
import optional.toOptional
import app.recipe.RecipeRating2
import app.cart4.LoginManager
import repositories.RecipeRepository
import se.ixvalor.data.recipes.Recipe
import recipe.nav.SortOrder

class RecipeOverviewPresenterImpl(
    private val recipeRepository: RecipeRepository,
    private val userRepository: LoginManager
) : RecipeOverviewPresenter {

    /**
     * Each of these four caches starts null and is written only from inside its stream; none is
     * reset by clearCache.
     */
    private var searchRecipes: List<RecipeWithUserRating>? = null
    private var promoRecipes: List<RecipeWithUserRating>? = null
    private var localRecipeIds: Optional<List<Int>>? = null
    private var totalPages: Optional<Int>? = null

    /**
     * Takes only the first emission of the rating stream for the recipes' externalIds, matches by
     * externalId, and uses the first match or null. A rating failure is logged and reported, then
     * treated as no ratings, so the recipes still arrive with null ratings.
     */
    private fun Single<List<Recipe>>.attachRatings(): Single<List<RecipeWithUserRating>> {
        return this.flatMap { recipes ->
            recipeRepository
                .observeRecipeRatings(recipes.map { it.externalId })
                .firstOrError()
                .doOnError { error ->
                    Logger.log.error("Error fetching recipe ratings")
                    ErrorReporter.report(error)
                }
                .onErrorReturnItem(listOf())
                .map { ratings ->
                    recipes.map { recipe ->
                        RecipeWithUserRating(
                            recipe = recipe,
                            userRating = ratings
                                .find { it.recipeId == recipe.externalId }
                                ?.rating
                        )
                    }
                }
        }
    }

    override fun addFavorite(recipe: Recipe): Completable {
        return recipeRepository.addFavorite(recipe)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Keeps at most the first 8 recent ids. switchMapSingle drops a pending fetch when a newer id
     * list arrives, so an older result cannot overwrite searchRecipes after a newer one.
     */
    override fun observeRecipes(): Observable<List<RecipeWithUserRating>> {
        return recipeRepository.observeRecentRecipes().map {
            it.take(8)
        }.switchMapSingle { ids ->
            if (ids.isEmpty()) {
                Single.just(emptyList<RecipeWithUserRating>())
            } else {
                fetchRecipesByIds(ids)
            }
        }
            .doOnNext { searchRecipes = it }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSearchRecipes(): List<RecipeWithUserRating>? {
        return searchRecipes
    }

    override fun observeLocalRecipeIds(): Observable<Optional<List<Int>>> {
        return recipeRepository.observeRecipeIds()
            .doOnNext { localRecipeIds = it }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPromoRecipes(): List<RecipeWithUserRating>? {
        return promoRecipes
    }

    /**
     * Runs the personalized search with no query and no categories, sorted by LATEST, then loads
     * the hits in chunks of 50 ids. For example, 120 ids become chunks of 50, 50 and 20 that are
     * fetched together and zipped, so one failed chunk fails the whole result.
     */
    override fun fetchMoreRecipes(page: Int, pageSize: Int): Single<List<RecipeWithUserRating>> {
        return recipeRepository.searchPersonalizedRecipes(
            null,
            categories = emptyList(),
            page = page,
            pageSize = pageSize,
            sortOrder = SortOrder.LATEST
        )
            .map { response ->
                val ids = response.items.map { it.id }
                // split the ids into chunks of 50, keeping their order
                val chunked = ids.mapIndexed { index, id -> index to id }
                    .groupBy { it.first / 50 }
                    .values.map { it.map { pair -> pair.second } }
                Pair(chunked, ids)
            }
            .flatMap { (chunkedRecipeIds, recipeIdsWithOrder) ->
                val fetches = chunkedRecipeIds.map { fetchRecipesByIds(it) }
                // No search hits means no chunks, and zip cannot run on an empty list, so an empty
                // result is returned directly.
                if (fetches.isEmpty()) {
                    Single.just(emptyList<RecipeWithUserRating>())
                } else {
                    // Each recipe is ranked by the position of its id in the search result. Ids
                    // that are missing get null and sort last, keeping their order. For example,
                    // hits 7, 3, 9 fetched as 3, 9, 7 come out as 7, 3, 9.
                    Single.zip(fetches) { recipes ->
                        // restore the order of the search result; unknown ids go last
                        (recipes.toList() as List<List<RecipeWithUserRating>>)
                            .flatten()
                            .sortedWith(
                                compareBy(nullsLast(naturalOrder<Int>())) { it: RecipeWithUserRating ->
                                    recipeIdsWithOrder.indexOf(it.recipe.id).takeIf { idx -> idx != -1 }
                                }
                            )
                    }
                }
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * An empty list returns at once without calling the repository.
     */
    fun fetchRecipesByIds(ids: List<Int>): Single<List<RecipeWithUserRating>> {
        return if (ids.isEmpty()) {
            Single.just(emptyList())
        } else {
            recipeRepository.fetchRecipesById(ids)
                .attachRatings()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    override fun isLoggedIn(): Boolean {
        return userRepository.hasCurrentUser
    }

    override fun fetchTotalPages(): Single<Int> {
        // The emitted value is the item count of this one search response, not a count derived
        // from a page size.
        return recipeRepository.searchRecipes(0, 9999)
            .map { it.items.size }
            .doOnSuccess {
                totalPages = it.toOptional()
            }
            .doOnError {
                // On failure the cache becomes empty rather than staying null, so callers can tell
                // a failed load from one not yet finished. The error still reaches the subscriber.
                totalPages = Optional.EmptyOptional
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }


    override fun observeUserRatings(): Observable<List<RecipeRating2>> {
        return recipeRepository.observeLocalRatings()
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Searches with arguments 0 and 20, then loads those ids with ratings. Only success updates
     * promoRecipes, so a failure keeps the previous list.
     */
    override fun fetchPromoRecipes(): Single<List<RecipeWithUserRating>> {
        return recipeRepository.searchRecipes(0, 20)
            .flatMap { response ->
                fetchRecipesByIds(response.items.map { it.id })
            }
            .doOnSuccess {
                promoRecipes = it
            }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getSearchQuery(): String? {
        // Returns the repository's stored search category, not a text query held here.
        return recipeRepository.getSearchCategory()
    }

    override fun getLocalRecipeIds(): Optional<List<Int>>? {
        return localRecipeIds
    }

    override fun getTotalPages(): Optional<Int>? {
        return totalPages
    }

    override fun removeFavorite(recipe: Recipe): Completable {
        return recipeRepository.removeFavorite(recipe)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun clearCache() {
        // Clears only the repository's ratings. The cached lists and ids in this class stay as
        // they are.
        recipeRepository.clearRatings()
    }
}
