/*
 * View callbacks the comment presenter uses for field errors, loading state, add failure and
 * closing.
 */
package recipe.comment

import mvp.BaseView2

interface CommentView : BaseView2 {
    fun closeDialog()
    fun showNameError()
    fun showCommentError()
    fun clearErrors()
    fun hideCommentView()
    fun showLoading(isLoading: Boolean)
    fun showAddError()
}
