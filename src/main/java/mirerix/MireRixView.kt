package mirerix

import mvp.BaseView2
import se.ixvalor.coop.feature.recipesnavigation.mirerix.CommentListItem

interface MireRixView : BaseView2 {

    /**
     * Edit (selection) mode shows the close icon and the remove title; the add-comment area shows
     * only outside it, and only when [showAddComment] holds.
     */
    fun setSelectionMode(selectionMode: Boolean, showAddComment: Boolean)

    /** Whether the edit menu item may be offered (the user has own comments and is logged in). */
    fun updateEditMenu(enabled: Boolean)

    fun showComments(items: List<CommentListItem>)

    fun showError()

    fun showCommentRemoved()

    fun navigateUp()

    fun navigateToCommentForm(recipeId: Int, name: String?, comment: String?)
}
