/*
 * Presenter contract that submits a comment, or saves a draft comment with the commenter name.
 */
package recipe.comment

import mvp.BaseView

interface CommentPresenter : BaseView<CommentView> {
    fun addRecipeComment(name: String, comment: String)
    fun persistComment(comment: String, savedName: String)
}
