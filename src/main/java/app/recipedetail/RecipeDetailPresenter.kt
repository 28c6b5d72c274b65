/*
 * Drives the recipe detail screen: on each start it merges the fetched recipe, the user's rating,
 * the comment list, login state and the user profile into one ordered list of RecipeDetailItem
 * rows and hands it to the view. User actions arrive through the RecipeDetailPresenter2 methods
 * and become data-source calls; their failures are logged and reported. Rating changes pass
 * through a debounced subject before being saved or removed, and two refresh subjects make the
 * recipe and comment streams reload. The latest recipe, a favorite request waiting for login and
 * one-time flags are saved in RecipeDetailState and restored before the next start.
 */
package app.recipedetail

import android.os.Parcel
import android.os.Parcelable
import collectionutils.takeIfNotEmpty
import optional.Optional
import app.common.nullIfEmpty
import app.core.VibratorHelper
import analytics.events.RecipeEvent
import app.ixradex.materializeCrossingStart
import app.ixradex.materializeWithStart
import app.ixradex.reloadOnEmission
import extensions.startWithLazy
import extensions.viewOrNull
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function5
import logging.Logger
import mvp.BasePresenter
import app.recipe.RecipeComment
import app.recipe.RecipeRating2
import app.retry.RxFunctions
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.recipesnavigation.recipedetail.RecipeDetailItem
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet
import app.shoppinglist.ShoppingList
import io.reactivex.subjects.PublishSubject as EventSubject
import app.screen.FirebaseTracker
import auth.identity.UserProfile
import app.cache.ErrorReporter
import app.cache.Result2
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

class RecipeDetailPresenter(
        model: RecipeDetailDataSource,
        initialRecipe: Recipe,
        initialQuery: String,
        private val analytics: FirebaseTracker,
        initialFacets: List<RecipeSearchFacet>,
        private val vibratorHelper: VibratorHelper
) : BasePresenter<RecipeDetailView, RecipeDetailDataSource>(model), RecipeDetailPresenter2 {

    /**
     * Starts as the recipe passed in and is replaced by each successful fetch and by restoreState,
     * so analytics events and log messages use the newest copy.
     */
    override var recipe = initialRecipe
        private set
    private var query = initialQuery
    private var facets = initialFacets

    /**
     * Both sets hold what the view last passed to onIngredientsSelectionChanged;
     * checkedIngredients is exposed as selectedIngredientIds and checkedInstructions as
     * unselectedIngredientIds.
     */
    private var checkedIngredients: Set<Int> = emptySet()
    private var checkedInstructions: Set<Int> = emptySet()

    /**
     * replay(1).refCount() shares one upstream subscription among subscribers and replays the last
     * value to late ones; the upstream is dropped when the last subscriber leaves.
     */
    private val isLoggedIn: Observable<Boolean> = model.observeIsLoggedIn().replay(1).refCount()
    private val userRatingStream = model.observeUserRating().replay(1).refCount()

    /**
     * Carries raw values from onRatingChanged; the chain in onStart debounces them, so rapid
     * successive changes lead to one request.
     */
    private val ratingSubject: EventSubject<Optional<Float>> = EventSubject.create()

    /**
     * Each emission, sent by onRetryClicked, makes the comment stream reload.
     */
    private val refreshSubject: EventSubject<Unit> = EventSubject.create()
    /**
     * Emitted after a rating is saved or removed, so the recipe stream fetches the recipe again.
     */
    private val recipeRefreshSubject: EventSubject<Unit> = EventSubject.create()
    /**
     * True when the user asked to favorite while logged out; deferPendingSync sends that request
     * on a later start once the user is logged in.
     */
    private var hasPendingSync = false
    /**
     * Makes clearCache run on the first start only; it is saved as hasResetPersistedComment, so a
     * recreated presenter does not clear again.
     */
    private var hasInitialized = false
    /**
     * Last user rating seen by the combined stream; recordRating uses it to choose between the
     * edit and add analytics events.
     */
    private var userRating = 0
    /**
     * Lets postClickTracking send its call once; also saved and restored.
     */
    private var clickTrackingPosted = false

    override val selectedIngredientIds: Set<Int> get() = checkedIngredients

    override val unselectedIngredientIds: Set<Int> get() = checkedInstructions

    override fun onCommentClicked(comment: RecipeComment) {
        // Deletes the clicked comment by id; errors go to the subscribe handler, which logs and
        // reports them after the doOnError view call.
        model.deleteRecipeComment(comment.commentId)
                .doOnComplete { viewOrNull?.showCommentAdded() }
                .doOnError { viewOrNull?.showFavoriteAdded() }
                .subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                    Logger.e(it, "Error removing recipe comment")
                    ErrorReporter.report(it)
                })
    }

    override fun onRetryClicked() {
        refreshSubject.onNext(Unit)
    }

    override fun onStart() {
        super.onStart()
        // Without this guard, every return to the screen would call clearCache again.
        if (!hasInitialized) {
            model.clearCache()
            hasInitialized = true
        }
        // Sent on every start, not only the first.
        model.addToRecipeBox()
                .subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                    Logger.e(it, "Error adding recipe to recent recipes")
                    ErrorReporter.report(it)
                })

        // materializeWithStart gets model.comments as its start-value source and an error handler;
        // the combined stream below receives its output as Result2 values and renders Success,
        // Loading and Failure differently.
        val mireRix = model.observeComments().materializeWithStart({ model.comments }, {
            Logger.e(it, "Error observing recipe comments")
            ErrorReporter.report(it)
        })
                .reloadOnEmission(refreshSubject)
                .distinctUntilChanged()
                .replay(1)
                .refCount()

        // Emits a rating only after 300 ms pass with no newer one, then distinctUntilChanged skips
        // a value equal to the last one handled. Example: values 3, 4, 4 arriving within 300 ms
        // yield a single 4.
        ratingSubject.debounce(debounceInterval, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .distinctUntilChanged()
                .doOnNext { event ->
                    event.value?.let { rating ->
                        if (rating > 0.0) {
                            vibratorHelper.vibrate()
                            // Runs before the save starts, so userRating still holds the earlier
                            // value and the event reflects add versus edit.
                            recordRating(rating)

                            val saveRating: Completable = model.addOrUpdateRating(rating.toInt())
                                    .doOnComplete {
                                        // Makes the recipe stream fetch the recipe again after the
                                        // rating is stored.
                                        recipeRefreshSubject.onNext(Unit)
                                        viewOrNull?.showUnauthorized()
                                    }
                                    .doOnError { viewOrNull?.showRatingSaved() }
                            saveRating.subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                                Logger.e(it, "Error updating recipe rating for ${recipe.externalId} with rating ${rating.toInt()}")
                                ErrorReporter.report(it)
                            })

                        } else {
                            vibratorHelper.vibrate()
                            analytics.logEvent(RecipeEvent.RatingEvent.RemoveRecipeRating(recipe.name, recipe.externalId, rating.toInt()))
                            // A value of zero or less removes the stored rating and, on success,
                            // reloads the recipe and hides the rating dialog.
                            val removeRating = model.removeRecipeRating()
                                    .doOnComplete { recipeRefreshSubject.onNext(Unit); viewOrNull?.hideRatingDialog() }
                                    .doOnError { viewOrNull?.showRatingSaved() }
                            removeRating.subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                                Logger.e(it, "Error removing recipe rating for ${recipe.externalId}")
                                ErrorReporter.report(it)
                            })

                        }
                    }
                }
                .subscribe({}, {
                    Logger.e(it, "Error observing local rating")
                    ErrorReporter.report(it)
                }).disposeOnStop()


        // Starts with the recipe we already have, then the fetched one
        val latestRecipeStream = model.fetchRecipe()
                .doOnSuccess { recipe = it }
                .toObservable()
                .startWithLazy { recipe }
                .doOnError {
                    // A failed fetch is logged and then replaced by the current recipe, so the
                    // combined stream still gets a value. startWithLazy reads recipe at
                    // subscription, which may be a restored copy, while onErrorReturnItem captures
                    // recipe as it is when onStart builds the chain.
                    Logger.e(it, "Error fetching recipe")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(recipe)
                .reloadOnEmission(recipeRefreshSubject)
                .distinctUntilChanged()

        // materializeCrossingStart gives Result2 values, matching the profile parameter of the
        // Function5 below.
        val userProfile = model.observeUserInfo().materializeCrossingStart {
            Logger.e(it, "Error observing user profile")
            ErrorReporter.report(it)
        }.distinctUntilChanged()

        // combineLatest emits nothing until all five sources have emitted once, then rebuilds the
        // whole row list whenever any of them changes.
        Observable
                .combineLatest(
                        latestRecipeStream.doOnNext {
                            // Runs for each recipe emission before combining, so the view gets the
                            // recipe even while other sources are pending; postClickTracking acts
                            // only on its first call.
                            view.showRecipe(it)
                            postClickTracking()
                        },
                        userRatingStream.distinctUntilChanged(),
                        mireRix.distinctUntilChanged(),
                        model.observeIsLoggedIn().distinctUntilChanged(),
                        userProfile,
                        Function5<Recipe, Optional<RecipeRating2>, Result2<List<RecipeComment>>, Boolean, Result2<Optional<UserProfile>>, List<RecipeDetailItem>>({ recipe: Recipe, userRatingOptional: Optional<RecipeRating2>, mireRixResult: Result2<List<RecipeComment>>, isLoggedIn: Boolean, userProfileResult: Result2<Optional<UserProfile>> ->
                            val myList = ArrayList<RecipeDetailItem>()
                            // instructions is null-checked below, so when takeIfNotEmpty yields
                            // null no instruction section is added.
                            val instructions = recipe.instructionsList.takeIfNotEmpty()

                            val user = userProfileResult.value

                            val userId360 = user?.value?.id360

                            val userRating = userRatingOptional.value

                            // The body row gets the user's rating and the comment count, both
                            // nullable.
                            myList.add(RecipeDetailItem.Body(recipe, userRating?.rating, (mireRixResult.value)?.size))

                            // Prefers yieldValue rounded to an Int unless that is 0, then
                            // numberOfServings parsed as an Int; e.g. yieldValue 3.6 gives 4,
                            // while yieldValue 0.3 rounds to 0 and falls back to a
                            // numberOfServings of "2", giving 2.
                            val servingString = recipe.yieldValue?.roundToInt()?.takeUnless { it == 0 }
                                    ?: recipe.numberOfServings?.toIntOrNull()
                            if (servingString != null) {
                                myList.add(RecipeDetailItem.Servings(servingString, recipe.yieldUnit))
                            } else {
                                // When neither gives a number, a non-empty numberOfServings text
                                // such as "4-6" is shown as it stands.
                                recipe.numberOfServings?.nullIfEmpty()?.let {
                                    myList.add(RecipeDetailItem.Servings(servingText = it))
                                }
                            }
                            val recipeParts = recipe.recipePart.takeIfNotEmpty()

                            if (recipeParts != null) {
                                // A loading row precedes the ingredients header whenever recipe
                                // parts exist.
                                myList.add(RecipeDetailItem.RecipeDetailsLoading)

                                myList.add(RecipeDetailItem.SectionHeader(R.string.recipe_ingredients))

                                // Each part adds its name row if it has a name, then one row per
                                // ingredient, keeping the recipe's part and ingredient order.
                                recipeParts.forEach {
                                    it.name?.let { name ->
                                        myList.add(RecipeDetailItem.IngredientSection(name))
                                    }

                                    it.ingredients.forEach { recipeIngredient ->
                                        myList.add(RecipeDetailItem.IngredientItem(recipeIngredient))
                                    }
                                }

                            }


                            if (instructions != null) {
                                myList.add(RecipeDetailItem.SectionHeader(R.string.recipe_do_this))
                                instructions.forEach {
                                    myList.add(RecipeDetailItem.CookingInstruction(it.step, it.text))
                                }
                                myList.add(RecipeDetailItem.Spacer)

                            }


                            // Each CR or LF becomes a space, so "Serve warm\r\nwith bread" turns
                            // into "Serve warm  with bread" with two spaces; an empty result adds
                            // no tip row.
                            recipe.tips?.replace("[\\r\\n]".toRegex(), " ").nullIfEmpty()?.let {
                                myList.add(RecipeDetailItem.TipItem(it))
                            }
                            // Missing values default to zero, so the rating row appears even for
                            // an unrated recipe.
                            val myRating = userRating?.rating ?: 0
                            val avgRating = recipe.avgRating ?: 0.0
                            val numberOfRating = recipe.numberOfVotes ?: 0

                            myList.add(RecipeDetailItem.RatingItem(avgRating, numberOfRating, myRating, isLoggedIn))

                            // Stored for recordRating; this combiner is the only consumer of
                            // userRatingStream, so the value changes only here.
                            this.userRating = userRating?.rating ?: 0
                            when (mireRixResult) {
                                is Result2.Success -> {
                                    val mireRix = mireRixResult.data
                                    myList.add(RecipeDetailItem.CommentSection(mireRix.size))
                                    if (mireRix.isNotEmpty()) {
                                        // Shows at most the three newest comments: dates sorted
                                        // descending, undated comments last. A comment is marked
                                        // as the user's own when its userId as text equals the
                                        // profile's id360.
                                        mireRix.sortedWith(compareBy(nullsLast(reverseOrder())) { it.date }).take(3).forEach { comment ->
                                            myList.add(RecipeDetailItem.CommentItem(comment, userId360 != null && userId360 == comment.userId?.toString()))
                                        }
                                    } else {
                                        myList.add(RecipeDetailItem.Divider)
                                    }
                                    myList.add(RecipeDetailItem.AddCommentItem(isLoggedIn))
                                }
                                is Result2.Loading -> {
                                    // While comments load, the header has no count and the
                                    // add-comment row is still offered.
                                    myList.add(RecipeDetailItem.CommentSection(null))
                                    myList.add(RecipeDetailItem.Footer)
                                    myList.add(RecipeDetailItem.AddCommentItem(isLoggedIn))
                                }
                                is Result2.Failure -> {
                                    // After a failed load, the header has no count and no
                                    // add-comment row is added.
                                    myList.add(RecipeDetailItem.CommentSection(null))
                                    myList.add(RecipeDetailItem.BottomSpacer)
                                }
                            }
                            // Hands the view a read-only copy instead of the list being built.
                            myList.toList()

                        }))
                .subscribe({ view.showRelatedItems(it) }, {
                    Logger.e(it, "Error observing latest recipe")
                    ErrorReporter.report(it)
                }).disposeOnStop()

        // Sends a favorite request left pending by a logged-out toggle, if the user is now logged
        // in.
        deferPendingSync().subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
            Logger.e(it, "Error adding pending recipes")
            ErrorReporter.report(it)
        })
        // Fetch & update if user marked recipe as favorite
        val consumer: Observable<Optional<Boolean>> = model.observeIsFavorite()

        // Updates the favorite state whenever favorite status or login changes; the shared
        // isLoggedIn stream replays its last value to this subscriber, and a null status means
        // unknown.
        Observable.combineLatest(consumer
                , isLoggedIn, BiFunction { recipeIsFavorite: Optional<Boolean>, isLoggedIn: Boolean ->
            view.showFavoriteStatus(recipeIsFavorite.value, isLoggedIn)
        }).subscribe({}, {
            Logger.e(it, "Error fetching recipe favorites")
            ErrorReporter.report(it)
        }).disposeOnStop()
    }


    override fun onRatingChanged(rating: Float) {
        // Only pushes the value; the subject keeps no values, so ratings arriving while no onStart
        // chain is subscribed are dropped.
        ratingSubject.onNext(Optional.Some(rating))
    }

    override fun onShoppingListSelected(shoppingList: ShoppingList) {
        // Chooses by membership: if the list's recipeIds lack this recipe,
        // addIngredientsToShoppingList is called; otherwise addRecipeToShoppingList, which removes
        // the recipe and its products.
        if (!shoppingList.recipeIds.contains(recipe.externalId)) {
            model.addIngredientsToShoppingList(shoppingList, recipe)
                    .doOnComplete { viewOrNull?.hideLoading() }
                    .doOnError { viewOrNull?.showError() }
                    .subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                        Logger.e(it, "Error adding recipe to shopping list")
                        ErrorReporter.report(it)
                    })
        } else {
            model.addRecipeToShoppingList(shoppingList, recipe)
                    .doOnComplete { viewOrNull?.showCommentRemoved() }
                    .doOnError { viewOrNull?.showLoading() }
                    .subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                        Logger.e(it, "Error adding recipe to shopping list")
                        ErrorReporter.report(it)
                    })
        }
    }

    override fun onFavoriteToggled(isFavorite: Boolean) {
        // The request is built first but only subscribed when logged in; otherwise the view shows
        // a login prompt and the wish is remembered.
        val request: Completable = if (isFavorite) {
            model.addToFavorites()
        } else {
            model.removeFromFavorites()
        }
        if (model.isLoggedIn()) {
            request.subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                Logger.e(it, "Error adding recipe to favorites")
                ErrorReporter.report(it)
            })
        } else {
            view.showLoginPrompt()
            // Only an add stays pending; a logged-out un-favorite clears an earlier pending add.
            hasPendingSync = isFavorite
        }
    }

    override fun onIngredientsSelectionChanged(checkedIngredients: Set<Int>, checkedInstructions: Set<Int>) {
        this.checkedIngredients = checkedIngredients
        this.checkedInstructions = checkedInstructions
    }

    override fun onBackPressed() {
        // Both lookups fall back to an empty Optional on error, so a failure in either still lets
        // zip reach the view; a missing comment is passed as an empty string.
        val commenterNameStream = model.fetchCommenterName()
                .doOnError {
                    Logger.e(it, "Error fetching persisted recipe commenter name")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(Optional.empty())

        val persistedCommentStream = model.observePersistedComment()
                .doOnError {
                    Logger.e(it, "Error fetching persisted recipe comment")
                    ErrorReporter.report(it)
                }
                .onErrorReturnItem(Optional.empty())

        Single.zip(commenterNameStream, persistedCommentStream, BiFunction { commenterNameOptional: Optional<String>, commentOptional: Optional<String> ->
            view.showCommenterInfo(commenterNameOptional.value, commentOptional.value.orEmpty())
        })
                .subscribe({}, {
                    Logger.e(it, "Error navigating to RecipeComment")
                    ErrorReporter.report(it)
                })
                .disposeOnStop()
    }

    override fun isUserLoggedIn(): Boolean = model.isLoggedIn()

    /**
     * Saves the recipe, search context and one-time flags; ingredient selections and the rating
     * are not saved.
     */
    override fun saveState(): Parcelable =
            RecipeDetailState(recipe, query, facets, hasPendingSync, hasInitialized, clickTrackingPosted)

    override fun restoreState(state: Parcelable?) {
        // Restored values take effect at the next onStart, which reads recipe, hasInitialized and
        // hasPendingSync.
        super.restoreState(state)
        (state as? RecipeDetailState)?.let {
            recipe = it.latestRecipe
            query = it.query
            facets = it.facets
            hasPendingSync = it.isAddFavoritePending
            hasInitialized = it.hasResetPersistedComment
            clickTrackingPosted = it.hasPostedClickTracking
        }
    }

    private fun deferPendingSync(): Completable {
        // defer reads the flag and login state at subscription time. The flag is cleared before
        // the request is sent and onErrorComplete swallows a failure, so a failed add is not
        // retried.
        return Completable.defer {
            if (hasPendingSync && model.isLoggedIn()) {
                hasPendingSync = false
                model.addToFavorites().onErrorComplete()
            } else {
                Completable.complete()
            }
        }
    }

    private fun recordRating(rating: Float) {
        // userRating still holds the value from the last combined emission, so a positive value
        // means an existing rating is being edited.
        if (userRating > 0) {
            analytics.logEvent(RecipeEvent.RatingEvent.EditRecipeEvent(recipe.name, recipe.externalId, rating.toInt()))
        } else {
            analytics.logEvent(RecipeEvent.RatingEvent.AddRecipeRating(recipe.name, recipe.externalId, rating.toInt()))
        }
    }

    private fun postClickTracking() {
        // The flag is set before subscribing, so a failed call is not repeated on later recipe
        // emissions.
        if (!clickTrackingPosted) {
            clickTrackingPosted = true
            model.deleteRecipe().subscribe(RxFunctions.noOpAction(), Consumer<Throwable> {
                Logger.e(it, "Error posting click tracking")
                ErrorReporter.report(it)
            })
        }
    }

    // Presenter state kept across save and restore
    class RecipeDetailState(
            val latestRecipe: Recipe,
            val query: String,
            val facets: List<RecipeSearchFacet>,
            val isAddFavoritePending: Boolean,
            val hasResetPersistedComment: Boolean,
            val hasPostedClickTracking: Boolean
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Compares all six fields, consistent with hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RecipeDetailState) return false

            if (latestRecipe != other.latestRecipe) return false
            if (query != other.query) return false
            if (facets != other.facets) return false
            if (isAddFavoritePending != other.isAddFavoritePending) return false
            if (hasResetPersistedComment != other.hasResetPersistedComment) return false
            if (hasPostedClickTracking != other.hasPostedClickTracking) return false

            return true
        }

        /**
         * Combines the same six fields with the usual multiply-by-31 pattern, counting each
         * boolean as 1 or 0.
         */
        override fun hashCode(): Int {
            var result = latestRecipe.hashCode()
            result = 31 * result + query.hashCode()
            result = 31 * result + facets.hashCode()
            result = 31 * result + (if (isAddFavoritePending) 1 else 0)
            result = 31 * result + (if (hasResetPersistedComment) 1 else 0)
            result = 31 * result + (if (hasPostedClickTracking) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "State(latestRecipe=$latestRecipe, query=$query, facets=$facets, isAddFavoritePending=$isAddFavoritePending, hasResetPersistedComment=$hasResetPersistedComment, hasPostedClickTracking=$hasPostedClickTracking)"
        }

        /**
         * Write order must match createFromParcel: recipe, query, facet count, each facet, then
         * the three flags as 1 or 0.
         */
        override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
            writeParcelable(latestRecipe, flags)
            writeString(query)
            writeInt(facets.size)
            facets.forEach { writeParcelable(it, flags) }
            writeInt(if (isAddFavoritePending) 1 else 0)
            writeInt(if (hasResetPersistedComment) 1 else 0)
            writeInt(if (hasPostedClickTracking) 1 else 0)
        }

        class RecipeDetailStateCreator : Parcelable.Creator<RecipeDetailState> {
            override fun createFromParcel(inParcel: Parcel): RecipeDetailState? = with(inParcel) {
                val latestRecipe = readParcelable<Recipe>(RecipeDetailState::class.java.classLoader)!!
                val query = readString()!!
                // The count written before the facets tells how many to read back; a count of 2
                // reads two facets.
                val facetsSize = readInt()
                val facets = ArrayList<RecipeSearchFacet?>(facetsSize)
                for (i in 0 until facetsSize) {
                    facets.add(readParcelable(RecipeDetailState::class.java.classLoader))
                }
                // Any non-zero int reads back as true, matching the 1 or 0 written.
                val isAddFavoritePending = readInt() != 0
                val hasResetPersistedComment = readInt() != 0
                val hasPostedClickTracking = readInt() != 0
                // readParcelable returns a nullable value, so the list is built with nullable
                // elements and then cast to the non-null type.
                @Suppress("UNCHECKED_CAST")
                RecipeDetailState(latestRecipe, query, facets as List<RecipeSearchFacet>, isAddFavoritePending, hasResetPersistedComment, hasPostedClickTracking)
            }

            override fun newArray(size: Int): Array<RecipeDetailState?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RecipeDetailState> = RecipeDetailStateCreator()
        }
    }

    companion object {
        /**
         * Milliseconds that must pass without a new rating before the latest one is handled.
         */
        private const val debounceInterval = 300L
    }

}

/**
 * Declares the actions and state a recipe detail screen calls on its presenter;
 * RecipeDetailPresenter implements it.
 */
interface RecipeDetailPresenter2 {
    val selectedIngredientIds: Set<Int>
    val unselectedIngredientIds: Set<Int>
    val recipe: Recipe
    fun onBackPressed()
    fun onFavoriteToggled(isFavorite: Boolean)
    fun onIngredientsSelectionChanged(selectedProductIds: Set<Int>, unselectedProductIds: Set<Int>)
    fun onRatingChanged(rating: Float)
    fun onRetryClicked()
    fun onCommentClicked(comment: RecipeComment)
    fun onShoppingListSelected(list: ShoppingList)
    fun isUserLoggedIn(): Boolean
}
