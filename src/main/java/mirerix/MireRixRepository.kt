/*
 * Implements the comment screen's model over the recipe, login, account and preference
 * repositories. The comment and login streams record their latest values in fields. The comments
 * field backs the synchronous isLoading check. Streams that reach other repositories subscribe on
 * the IO scheduler and deliver on the Android main thread. The commenter name prefers the
 * persisted preference and otherwise falls back to the current profile's first name.
 */
package mirerix

import optional.Optional
import optional.Optional.Companion.toOptional
import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.di.context.AppPreferences
import app.recipe.CommentId
import app.recipe.RecipeComment
import app.cart4.AccountRepository2
import app.cart4.LoginManager
import repositories.RecipeRepository
import app.ixradex.startWithMaybe
import se.ixvalor.data.recipes.Recipe
import se.ixvalor.data.recipes.RecipeSearchFacet
import app.retry.toSingle

class MireRixRepository(
    private val initialRecipe: Recipe,
    private val initialFacets: List<RecipeSearchFacet>,
    private val recipeRepository: RecipeRepository,
    private val userRepository: LoginManager,
    private val identityServerRepository: AccountRepository2,
    private val coopPreferences: AppPreferences
) : MireRixModel {

    override var comments: List<RecipeComment>? = null
        private set

    /**
     * Stores each received list in comments. This only happens while something subscribes through
     * observeComments, so isLoading stays true until the first list reaches a subscriber.
     */
    private val sharedMireRix = recipeRepository.observeMireRix(initialRecipe.externalId)
        .doOnNext { comments = it }

    /**
     * The last login state seen by observeIsLoggedIn; it is null before any emission.
     */
    private var loggedIn: Boolean? = null

    override fun fetchRecipeCommenterName(): Single<Optional<String>> {
        // Single.defer reads the preference at subscription time. A non-null stored name wins;
        // otherwise the first profile emission is mapped to its first name, which is empty when
        // there is no profile or no first name.
        return Single.defer { coopPreferences.recipeCommenterName.toOptional().toSingle() }
            .flatMap { persistedRecipeCommenterName ->
                persistedRecipeCommenterName.orNull()?.let {
                    Single.just(it.toOptional())
                } ?: identityServerRepository.userProfiles.firstOrError().map {
                    it.orNull()?.firstName.toOptional()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeIsLoggedIn(): Observable<Boolean> {
        return userRepository.observeIsLoggedIn().doOnNext { loggedIn = it }
            .startWithMaybe { loggedIn }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun isLoggedIn(): Boolean {
        // Reads the user repository directly instead of the cached loggedIn value.
        return userRepository.hasCurrentUser
    }

    override fun observeComments(): Observable<List<RecipeComment>> {
        return sharedMireRix.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun observeCurrentUser(): Observable<Optional<UserProfile>> {
        return identityServerRepository.userProfiles
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun fetchPersistedRecipeComment(): Single<Optional<String>> {
        // Single.just takes its argument eagerly, so the comment text is read when this method is
        // called, not when the Single is subscribed.
        return Single.just(recipeRepository.getCommentText().toOptional())
    }

    override fun deleteRecipeComment(commentId: CommentId): Completable {
        return recipeRepository.removeComment(this.initialRecipe.externalId, commentId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    override fun isLoading(): Boolean {
        // Only null counts as loading; an empty list means loaded with no comments.
        return comments == null
    }
}
