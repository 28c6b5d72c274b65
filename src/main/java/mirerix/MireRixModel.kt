/*
 * Data contract for the recipe comments screen. It offers streams of comments, login state and the
 * current user, one-shot fetches of the commenter name and the persisted comment text, and comment
 * deletion.
 */
package mirerix

import optional.Optional
import auth.identity.UserProfile
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import app.recipe.CommentId
import app.recipe.RecipeComment

interface MireRixModel : BaseModel {

    /**
     * The last comment list received, or null while none has arrived.
     */
    val comments: List<RecipeComment>?

    fun fetchRecipeCommenterName(): Single<Optional<String>>

    fun observeIsLoggedIn(): Observable<Boolean>

    fun isLoggedIn(): Boolean

    fun observeComments(): Observable<List<RecipeComment>>

    fun observeCurrentUser(): Observable<Optional<UserProfile>>

    fun fetchPersistedRecipeComment(): Single<Optional<String>>

    fun deleteRecipeComment(commentId: CommentId): Completable

    /** True until the first comment list has been received. */
    fun isLoading(): Boolean
}
