/*
 * Model contract for posting a recipe comment and keeping a draft comment and commenter name.
 */
package recipe.comment

import io.reactivex.Completable
import mvp.BaseModel

interface CommentInteractor : BaseModel {
    fun addRecipeComment(name: String, comment: String): Completable
    fun saveName(name: String)
    fun saveCommentAndName(comment: String, savedName: String)
    fun clearDraft()
}
