/*
 * Implements the recipe detail data operations for one recipe fixed at construction, delegating to
 * the recipe, shopping-list, account and login repositories and to app preferences. Most returned
 * streams subscribe on the io scheduler and deliver on the Android main thread, so callers can
 * update views in their callbacks; deleteRecipe, observePersistedComment, clearCache and
 * isLoggedIn add no schedulers of their own. observeComments stores each emitted list in
 * cachedComments, which the comments property returns for synchronous reads. fetchCommenterName
 * prefers a name saved in preferences and falls back to the first name in the user profile.
 */
package app.recipedetail

import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.schedulers.Schedulers.io
import optional.Optional
import optional.toOptional
import app.di.context.AppPreferences
import app.retry.toSingle
import app.recipe.CommentId
import app.recipe.RecipeComment
import app.recipe.RecipeRating2
import app.cart4.AccountRepository2 as IdentityServerRepository
import app.cart4.LoginManager
import repositories.RecipeRepository
import app.cart4.ShoppingListRepository
import se.ixvalor.data.recipes.Recipe
import app.shoppinglist.ShoppingList

class RecipeDetailDataSourceImpl(initialRecipe: Recipe,
                                 private val recipeRepository: RecipeRepository,
                                 private val userRepository: LoginManager,
                                 private val shoppingListRepository: ShoppingListRepository,
                                 private val identityServerRepository: IdentityServerRepository,
                                 private val coopPreferences: AppPreferences) : RecipeDetailDataSource {

    override val comments: List<RecipeComment>?
        get() = cachedComments

    /**
     * Set inside observeComments before delivery moves to the main thread; stays null until the
     * first comment list arrives.
     */
    private var cachedComments: List<RecipeComment>? = null

    /**
     * Every id-based call here uses this recipe; fetchRecipe results are not written back, so
     * externalId stays that of the initial recipe.
     */
    private val recipe = initialRecipe

    // Removes the recipe together with its products from the shopping list
    override fun addRecipeToShoppingList(shoppingList: ShoppingList,
                                         recipe: Recipe): Completable {

        // Only products tagged with this recipe's externalId are passed on, so products belonging
        // to other recipes are left out of the call.
        val recipeProducts = shoppingList.products.filter { it.recipeId == recipe.externalId }

        return shoppingListRepository
            .removeRecipeWithProducts(shoppingList.id, recipe, recipeProducts)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun fetchRecipe(): Single<Recipe> {
        return recipeRepository
            .fetchRecipe(recipe.externalId)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun removeFromFavorites(): Completable {
        return recipeRepository
            .removeFavorite(recipe)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun removeRecipeRating(): Completable {
        return recipeRepository
            .removeRecipeRating(recipe.externalId)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun observeIsFavorite(): Observable<Optional<Boolean>> {
        return recipeRepository.observeRecipeIds()
            .map { recipeIds ->
                recipeIds.value?.contains(recipe.externalId).toOptional()
            }
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun addIngredientsToShoppingList(shoppingList: ShoppingList,
                                              recipe: Recipe): Completable {
        return shoppingListRepository.addRecipeToShoppingList(shoppingList.id, recipe)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun deleteRecipeComment(commentId: CommentId): Completable {
        return recipeRepository.removeComment(recipe.externalId, commentId)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun deleteRecipe(): Completable {
        return recipeRepository.addPersonalizedRecipe(recipe.externalId.toString())
    }

    override fun observeComments(): Observable<List<RecipeComment>> {
        // Each list is cached before delivery, so the comments property can seed a new
        // subscription with the latest known list.
        return recipeRepository.observeMireRix(recipe.externalId)
            .doOnNext { comments ->
                cachedComments = comments
            }
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun addToFavorites(): Completable {
        return recipeRepository
            .addFavorite(recipe)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun observeUserInfo(): Observable<Optional<UserProfile>> {
        return identityServerRepository.userProfiles
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun observeUserRating(): Observable<Optional<RecipeRating2>> {
        return recipeRepository
            .observeRecipeRatings(listOf(recipe.externalId))
            .map {
                // The repository is asked about this recipe's id only, yet the result is still
                // searched for a matching recipeId; no match is wrapped as an empty Optional.
                it.firstOrNull { rating ->
                    rating.recipeId == recipe.externalId
                }.toOptional()
            }
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun observePersistedComment(): Single<Optional<String>> {
        // Single.just takes an already computed value, so the stored comment text is read when
        // this method is called, not on subscribe.
        return Single.just(recipeRepository.getCommentText().toOptional())
    }

    override fun addOrUpdateRating(rating: Int): Completable {
        return recipeRepository
            .addOrUpdateRecipeRating(
                RecipeRating2(
                    recipe.externalId,
                    rating
                )
            )
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun fetchCommenterName(): Single<Optional<String>> {
        // defer postpones the preference read until subscription, which happens on the io thread.
        return Single.defer { coopPreferences.recipeCommenterName.toOptional().toSingle() } // If we have a persisted name use that
            .flatMap {
                if (it.value != null) {
                    Single.just(it.value.toOptional())
                } else {
                    // Only the first profile emission is used; firstOrError fails the Single if
                    // the profile stream completes without emitting.
                    identityServerRepository.userProfiles
                        .firstOrError()
                        .map {
                            // Otherwise use the name from the user profile
                            it.value?.firstName.toOptional()
                        }
                }
            }
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun clearCache() {
        // Delegates to the repository's clearComment; cachedComments here is not reset.
        recipeRepository.clearComment()
    }

    override fun addToRecipeBox(): Completable {
        return recipeRepository
            .recordRecipeView(recipe.externalId)
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun observeIsLoggedIn(): Observable<Boolean> {
        return userRepository.observeIsLoggedIn()
            .subscribeOn(io())
            .observeOn(mainThread())
    }

    override fun isLoggedIn(): Boolean {
        // Synchronous check, used where a stream is not practical, such as deciding whether to
        // send a favorite request.
        return userRepository.hasCurrentUser
    }
}
