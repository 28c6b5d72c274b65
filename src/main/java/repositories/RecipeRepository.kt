/*
 * Wraps the recipe and personalization APIs and keeps local, observable state so screens see
 * favorite and rating changes before the server confirms them. Favorite ids flow from a per-user
 * fetch into recipeIdsSubject, which addFavorite and removeFavorite also update directly;
 * favoriteRecipeIds is the shared stream over that subject. Ratings live in ratingsSubject as a
 * map by recipe id, filled by updateLocalRatings and putLocalRating. onForeground subscribes to
 * login changes to reset the cached state, and onBackground drops that subscription. Successful
 * comment changes are announced on commentChangedIds so that comment streams for that recipe
 * reload.
 */
package repositories

import app.recipes.RecipeRepository as RecipesApi
import app.cache.ErrorReporter
import app.cache.TimedCache
import io.reactivex.disposables.CompositeDisposable
import analytics.events.FavouriteEvent
import app.repository.RecipeViewRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger
import app.recipe.CommentId
import app.recipe.RecipeCategoryName
import app.recipe.RecipeComment
import app.recipe.RecipeRating2 as RecipeRating
import app.recipe.RecipeSearchResult
import optional.Optional
import app.di.context.AppPreferences
import app.ixradex.ApiCallAdapter
import app.ixradex.reloadOnEmission
import app.ixradex.startWithMaybe
import app.retry.RxFunctions
import se.ixvalor.coop.CoopApplication
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.network.search.EntitySortingParameter
import se.ixvalor.network.search.FacetParameter
import se.ixvalor.network.search.PersonalizationSearch
import recipe.nav.SortOrder
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.cart4.LoginManager
import app.cart4.RemoteConfigRepository2
import app.screen.FirebaseTracker

// Loads and caches recipe related data from the server
class RecipeRepository(
    private val analytics: FirebaseTracker,
    private val recipeApi: RecipesApi,
    private val personalizationApi: PersonalizationSearch,
    private val recipeHistory: RecipeViewRepository,
    private val userRepository: LoginManager,
    private val remoteConfig: RemoteConfigRepository2,
    private val preferences: AppPreferences,
) : CoopApplication.ForegroundListener {
    /**
     * Holds only the login-change subscription made in onForeground; onBackground clears it, so
     * user switches reset the caches only while the app is in the foreground.
     */
    private val disposables = CompositeDisposable()

    /**
     * Filled by fetchRecipeCategoryNames on each successful fetch, read by observeRecipeCategories
     * and emptied by invalidateCache.
     */
    private val categoriesCache = TimedCache<List<RecipeCategoryName>>()
    /**
     * An empty Optional means favorites are not loaded yet, while Optional.of(emptySet()) means
     * loaded with no favorites; invalidateCache uses the second form.
     */
    private val recipeIdsSubject: BehaviorSubject<Optional<Set<Int>>> = BehaviorSubject.createDefault(Optional.empty())
    /**
     * Keyed by recipe id. A rating of 0 is stored for recipes with no rating or a removed one, so
     * they count as known and are not fetched again.
     */
    private val ratingsSubject: BehaviorSubject<Optional<Map<Int, RecipeRating>>> = BehaviorSubject.createDefault(Optional.empty())

    // Favorites added locally whose request is still in flight
    private var favoriteIds: MutableSet<Int> = mutableSetOf()
    // Favorites added successfully, merged into the next fetched list of favorites
    private var pendingFavoriteIds: MutableSet<Int> = mutableSetOf()
    /**
     * Emits a recipe id after a comment on that recipe was added or removed successfully;
     * observeMireRix filters it by its own id.
     */
    private val commentChangedIds: PublishSubject<Int> = PublishSubject.create()

    /**
     * Draft comment text kept between setComment and clearComment; invalidateCache also drops it.
     */
    private var pendingComment: String? = null

    /**
     * A new login guid cancels the previous user's fetch through switchMap. The subject is
     * subscribed at once, so its current value is emitted before the fetch ends. A failed fetch
     * errors this shared stream. replay(1) gives late subscribers the last list, and refCount
     * disposes upstream when the last subscriber leaves, so the next subscriber fetches again.
     */
    private val favoriteRecipeIds: Observable<Optional<List<Int>>> =
        this.userRepository.observeLoggedInUserGuid().switchMap { userIdOptional ->
            if (userIdOptional.value != null) {
                // Fetched ids are only published through recipeIdsSubject, which feeds the merged stream
                fetchFavoriteRecipeIds().doOnSuccess { recipeIds ->
                    val recipeIdsSet = recipeIds.toMutableSet()
                    // Ids still in flight are kept, so a fetch that started before addFavorite
                    // finished does not drop them.
                    recipeIdsSet.addAll(favoriteIds)
                    // Example: fetched [1, 2], favoriteIds {3} and pendingFavoriteIds {2, 5} give
                    // {1, 2, 3, 5}.
                    recipeIdsSet.addAll(pendingFavoriteIds)
                    // Confirmed ids are merged only once, because the fetched list is expected to
                    // include them from now on.
                    pendingFavoriteIds.clear()
                    recipeIdsSubject.onNext(Optional.of(recipeIdsSet))
                }.toObservable().switchMap {
                    // Drops the fetched value itself, so every emission comes only through the
                    // subject branch below.
                    Observable.never<Optional<List<Int>>>()
                }.mergeWith(
                    recipeIdsSubject.map {
                        Optional.ofNullable(it.value?.toList())
                    },
                )
            } else {
                // Logged out counts as a loaded empty list, not as the empty Optional that means
                // "still loading".
                Observable.just(Optional.of(emptyList<Int>()))
            }
        }
            .distinctUntilChanged()
            .replay(1)
            .refCount()

    /**
     * The default feed is the promoted category from remote config, newest first.
     */
    fun searchRecipes(
        page: Int,
        pageSize: Int,
    ): Single<RecipeSearchResult> {
        return this.searchRecipesInCategory(
            page = page,
            pageSize = pageSize,
            category = this.remoteConfig.recipePromotedCategoryIdentifier,
            sortOrder = SortOrder.LATEST,
        )
    }

    fun fetchRecipe(id: Int): Single<Recipe> {
        return ApiCallAdapter.adapt(recipeApi.getRecipe(id))
    }

    /**
     * The analytics event and the optimistic local update happen as soon as this is called, even
     * if the returned Completable is never subscribed or its request fails.
     */
    fun addFavorite(recipe: Recipe): Completable {
        analytics.logEvent(FavouriteEvent.AddFavoriteRecipeEvent(recipe.name, recipe.externalId.toString()))

        favoriteIds.add(recipe.externalId)

        // Notify observers right away by adding the id to the current set
        val current = recipeIdsSubject.value?.value ?: emptySet()
        // The new id comes first in the set's order. Example: current {4, 7} and id 9 give the
        // list [9, 4, 7].
        val next = setOf(recipe.externalId) + current
        recipeIdsSubject.onNext(Optional.of(next))

        // doOnComplete runs before doFinally, so the id moves into pendingFavoriteIds before it
        // leaves favoriteIds and stays in one of them until the next favorites fetch.
        return ApiCallAdapter.adapt(recipeApi.addFavorite(recipe.externalId)).ignoreElement().doOnComplete {
                pendingFavoriteIds.add(recipe.externalId)
            }
            .doFinally {
                favoriteIds.remove(recipe.externalId)
            }
    }

    fun removeFavorite(recipe: Recipe): Completable {
        analytics.logEvent(FavouriteEvent.RemoveFavoriteRecipeEvent(recipe.name, recipe.externalId.toString()))
        // Update local state so that observers are notified of the removal right away
        // Dropping the id from both local sets keeps a later fetch from adding it back.
        favoriteIds.remove(recipe.externalId)
        pendingFavoriteIds.remove(recipe.externalId)
        val recipeIds = recipeIdsSubject.value?.value ?: emptySet()
        // Removing an id that is not present leaves the set unchanged, but observers still get a
        // new emission.
        val updatedIds = recipeIds.minus(recipe.externalId)
        recipeIdsSubject.onNext(Optional.of(updatedIds))
        return ApiCallAdapter.adapt(recipeApi.removeFavorite(recipe.externalId)).ignoreElement()
    }

    /**
     * The local rating is set to 0 right away, before the request is made or even subscribed.
     */
    fun removeRecipeRating(recipeId: Int): Completable {
        putLocalRating(RecipeRating(recipeId, 0))
        return ApiCallAdapter.adapt(recipeApi.removeRating(recipeId)).ignoreElement()
    }

    fun clearRatings() {
        ratingsSubject.onNext(Optional.empty())
    }

    /**
     * The local rating is applied first. If the request fails, doOnError sets it back to 0 and
     * starts a removal request. The original error still reaches the caller.
     */
    fun addOrUpdateRecipeRating(recipeRating: RecipeRating): Completable {
        putLocalRating(recipeRating)
        return ApiCallAdapter.adapt(recipeApi.addRating(recipeRating)).doOnError {
            // Roll back the local rating and the remote one
            putLocalRating(RecipeRating(recipeRating.recipeId, 0))
            // This removal runs on its own subscription outside disposables. Its errors are only
            // logged and reported, and it also writes the 0 rating locally again.
            removeRecipeRating(recipeRating.recipeId).subscribe(
                RxFunctions.noOpAction(),
                { error ->
                    Logger.log.error(error, "Error removing recipe rating for ${recipeRating.rating}")
                    ErrorReporter.report(error)
                },
            )
        }.ignoreElement()
    }

    fun setComment(comment: String) {
        pendingComment = comment
    }

    fun addComment(
        recipeId: Int,
        name: String,
        comment: String,
    ): Completable {
        // The change is announced only after the server has accepted the comment, so listeners
        // reload data that already includes it.
        return ApiCallAdapter.adapt(recipeApi.addComment(recipeId, name, comment)).ignoreElement()
            .doOnComplete {
                commentChangedIds.onNext(recipeId)
            }
    }

    fun removeComment(
        recipeId: Int,
        commentId: CommentId,
    ): Completable {
        // Same as addComment: only a successful removal triggers a reload of that recipe's
        // comments.
        return ApiCallAdapter.adapt(recipeApi.removeComment(recipeId, commentId.id)).ignoreElement()
            .doOnComplete {
                commentChangedIds.onNext(recipeId)
            }
    }

    fun getCommentText(): String? {
        return pendingComment
    }

    fun clearComment() {
        pendingComment = null
    }

    fun getSearchCategory(): String {
        return remoteConfig.recipePromotedCategoryName
    }

    fun addPersonalizedRecipe(recipeId: String): Completable {
        return ApiCallAdapter.adapt(personalizationApi.postRecipeClickEvent(recipeId)).ignoreElement()
    }

    /**
     * The view is stored under the login manager's saved user id at the time of the call.
     */
    fun recordRecipeView(recipeExternalId: Int): Completable {
        return this.recipeHistory.recordView(this.userRepository.savedUserId, recipeExternalId)
    }

    fun observeRecipeIds(): Observable<Optional<List<Int>>> {
        return favoriteRecipeIds
    }

    /**
     * Returns only what is already held locally and never fetches. It gives an empty list while
     * nothing is loaded.
     */
    fun observeLocalRatings(): Observable<List<RecipeRating>> {
        return ratingsSubject.map {
            it.value?.values?.toList() ?: emptyList()
        }
    }

    /**
     * Restarts on each user id change. Views are sorted newest first, and toSet keeps only the
     * first, most recent, occurrence. Example: views of 5 at t1, 3 at t3 and 5 at t2, with t3
     * newest, give [3, 5].
     */
    fun observeRecentRecipes(): Observable<List<Int>> {
        return this.userRepository
            .observeLoggedInUserId()
            .switchMap { userId ->
                this.recipeHistory
                    .observeViews(userId.value)
                    .toObservable()
                    .map { items ->
                        items
                            .sortedByDescending { it.lastViewed }
                            .map { it.recipeId }
                            .toSet()
                            .toList()
                    }
            }
    }

    /**
     * The cache getter is handed to startWithMaybe, and the fetch below writes each result into
     * that same cache.
     */
    fun observeRecipeCategories(): Observable<List<RecipeCategoryName>> {
        return fetchRecipeCategoryNames()
            .toObservable()
            .startWithMaybe { categoriesCache.get() }
    }

    /**
     * Only changes to this recipe's comments are used as the reload trigger.
     */
    fun observeMireRix(recipeId: Int): Observable<List<RecipeComment>> {
        return fetchMireRix(recipeId)
            .toObservable()
            .reloadOnEmission(commentChangedIds.filter { it == recipeId })
    }

    /**
     * The ratings for recipeIds are filled in first, and only then does the whole local map
     * stream, including ratings for other recipes. A failed update errors the stream. Logged out,
     * it emits one empty list.
     */
    fun observeRecipeRatings(recipeIds: List<Int>): Observable<List<RecipeRating>> {
        return this.userRepository.observeLoggedInUserGuid().switchMap { user ->
            if (user.value != null) {
                updateLocalRatings(recipeIds).andThen(
                    ratingsSubject.map {
                        it.value?.values?.toList() ?: emptyList()
                    },
                )
            } else {
                Observable.just(emptyList())
            }
        }
    }

    /**
     * A single category is searched with page 0, 20 hits and newest first unless told otherwise.
     */
    fun searchRecipesInCategory(
        page: Int = 0,
        pageSize: Int = 20,
        sortOrder: SortOrder = SortOrder.LATEST,
        category: String,
    ): Single<RecipeSearchResult> {
        return this.searchPersonalizedRecipes(
            query = null,
            categories = listOf(category),
            page = page,
            pageSize = pageSize,
            sortOrder = sortOrder,
        )
    }

    fun reassignRecipeHistory(userId: Int): Completable {
        return this.recipeHistory.reassignUser(userId)
    }

    /**
     * Favorites without an externalRecipeId are dropped from the list.
     */
    private fun fetchFavoriteRecipeIds(): Single<List<Int>> {
        return ApiCallAdapter.adapt(recipeApi.getFavorites()).map { recipes ->
            recipes.mapNotNull { it.externalRecipeId }
        }
    }

    private fun fetchRecipeCategoryNames(): Single<List<RecipeCategoryName>> {
        // Only successful results reach the cache, so a failed fetch keeps the previous entry.
        return ApiCallAdapter.adapt(recipeApi.getRecipeCategories()).doOnSuccess {
            categoriesCache.put(it)
        }
    }

    private fun fetchMireRix(recipeId: Int): Single<List<RecipeComment>> {
        return ApiCallAdapter.adapt(recipeApi.getMireRix(recipeId))
    }

    fun searchPersonalizedRecipes(
        query: String?,
        categories: List<String>,
        page: Int = 0,
        pageSize: Int = 20,
        sortOrder: SortOrder? = null,
    ): Single<RecipeSearchResult> {
        // All categories go into one facet parameter, and a null sortOrder sends no sort
        // parameters.
        val searchCategoryParams: List<FacetParameter> = categoryParamsOf(categories)
        val sortOrderParams: List<EntitySortingParameter>? = sortParamsOf(sortOrder)
        // The page size is capped at 40 hits
        return ApiCallAdapter
            .adapt(
                personalizationApi.searchRecipes2(
                    query = query,
                    facets = searchCategoryParams,
                    sortBy = sortOrderParams,
                    page = page,
                    pageSize = minOf(pageSize, 40),
                ),
            )
            .map { result -> result.toSearchResult() }
    }

    /**
     * distinctUntilChanged ignores repeated emissions of the same guid, so only a real change of
     * user resets state.
     */
    override fun onForeground() {
        disposables.add(
            userRepository
                .observeLoggedInUserGuid()
                .distinctUntilChanged()
                .skip(1) // Skip initial event to avoid invalidating cache on app startup
                .subscribe(
                    {
                        // The stored commenter name is reset together with the caches each time
                        // the user changes.
                        preferences.recipeCommenterName = null
                        // Logged in user has changed, cached values no longer valid
                        invalidateCache()
                    },
                    { error ->
                        Logger.log.error(error, "Error observing user")
                        ErrorReporter.report(error)
                    },
                ),
        )
    }

    override fun onBackground() {
        disposables.clear()
    }

    /**
     * Open favorites streams see an empty list at once. The guid change that usually triggers this
     * also restarts their fetch through switchMap.
     */
    fun invalidateCache() {
        Logger.log.info("Invalidating recipe cache")

        recipeIdsSubject.onNext(Optional.of(emptySet()))
        ratingsSubject.onNext(Optional.empty())
        categoriesCache.clear()
        pendingComment = null
    }

    // Fetches the ratings that are missing locally and merges them into the local ratings
    private fun updateLocalRatings(recipeIds: List<Int>): Completable {
        // firstOrError reads the current map once, since a BehaviorSubject always has a value.
        // Example: ids [1, 2, 3] with only 1 stored request [2, 3]. If the server returns a rating
        // only for 3, the result is [r1, Rating(2, 0), r3].
        val localRatings: Single<List<RecipeRating>> = ratingsSubject.firstOrError().flatMap { localOptional ->
            val local: Map<Int, RecipeRating> = localOptional.value ?: emptyMap()
            val pairs: List<Pair<Int, RecipeRating>> = recipeIds.mapNotNull { id -> local[id]?.let { id to it } }
            val missingRatingIds = recipeIds - pairs.map { it.first }
            // When every id is already stored, no request is made and the empty list leaves the
            // map unchanged.
            if (missingRatingIds.isNotEmpty()) {
                val remoteSingle: Single<List<RecipeRating>> = ApiCallAdapter
                    .adapt(recipeApi.getRecipeRatings(missingRatingIds))
                val merged: Single<List<RecipeRating>> = remoteSingle.map { receivedRatings ->
                    val remoteRatings = missingRatingIds.map { id ->
                        receivedRatings.firstOrNull { rating -> rating.recipeId == id } ?: RecipeRating(id, 0)
                    }
                    pairs.map { it.second } + remoteRatings
                }
                merged
            } else {
                Single.just(emptyList())
            }
        }

        // The map is read again when the results arrive. Entries for the returned ids are
        // replaced, and any other entries added meanwhile are kept.
        return localRatings.doOnSuccess { recipeRatings ->
            val updatedRatings = (ratingsSubject.value?.value ?: emptyMap()).toMutableMap()
            for (rating in recipeRatings) {
                updatedRatings[rating.recipeId] = rating
            }
            ratingsSubject.onNext(Optional.of(updatedRatings))
        }.ignoreElement()
    }

    private fun putLocalRating(rating: RecipeRating) {
        // A copy is emitted, so a map already handed to subscribers is never changed in place.
        val updatedRatings = ratingsSubject.value?.value.orEmpty().toMutableMap()
        updatedRatings[rating.recipeId] = rating
        ratingsSubject.onNext(Optional.of(updatedRatings))
    }

    /**
     * Each chunk of ids is a separate request. Example: 95 ids make chunks of 40, 40 and 15. A
     * failed chunk is logged and counts as empty, so the result can be partial but never fails
     * because of one chunk. An empty ids list makes no request.
     */
    fun fetchRecipesById(ids: List<Int>): Single<List<Recipe>> {
        val maxIdsPerRequest = 40
        return Observable
            .fromIterable(ids.chunked(maxIdsPerRequest))
            .flatMapSingle { chunkedIds ->
                ApiCallAdapter
                    .adapt(recipeApi.getRecipes(chunkedIds))
                    .doOnError {
                        Logger.log.error(it, "Error fetching chunked recipe ids")
                        ErrorReporter.report(it)
                    }
                    .onErrorReturnItem(emptyList())
            }
            .toList()
            .map { recipeChunks ->
                recipeChunks
                    .flatten()
                    .sortedWith(
                        // Sort by the position of each recipe in ids, unknown ids last
                        compareBy<Recipe, Int?>(nullsLast<Int>()) { recipe ->
                            ids.indexOf(recipe.externalId).takeUnless { it == -1 }
                        },
                    )
            }
    }

    companion object {
        /**
         * Example: "dinner;pasta" is sent as "dinner". An empty list still produces one facet with
         * no values.
         */
        private fun categoryParamsOf(categories: List<String>): List<FacetParameter> {
            return categories
                .map {
                    // A category may carry a ";subcategory" suffix, only the main category is kept
                    it.split(";").first()
                }
                .let {
                    listOf(
                        FacetParameter(
                            "categories",
                            null,
                            "distinct",
                            it,
                            "AND",
                        ),
                    )
                }
        }

        /**
         * MOST_RELEVANT has no field and uses the "relevance" type, while the other orders sort a
         * named attribute in descending order.
         */
        private fun sortParamsOf(sortOrder: SortOrder?): List<EntitySortingParameter>? {
            return when (sortOrder) {
                SortOrder.LATEST ->
                    listOf(
                        EntitySortingParameter(
                            "publication_date",
                            "desc",
                            "attribute",
                        ),
                    )
                SortOrder.HIGHEST_RATED ->
                    listOf(
                        EntitySortingParameter(
                            "average_rating",
                            "desc",
                            "attribute",
                        ),
                    )
                SortOrder.MOST_RELEVANT ->
                    listOf(
                        EntitySortingParameter(
                            null,
                            "desc",
                            "relevance",
                        ),
                    )

                null -> null
            }
        }
    }
}
