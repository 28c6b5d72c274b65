/*
 * Models each row of a comment list as a sealed hierarchy, where every variant has a fixed numeric
 * viewType and the two DiffItem comparison hooks. CommentItem is the only variant that can pass
 * isSameItem, and it does so through full data-class equality. Under hasSameContents, the four
 * singleton rows match by type alone, and CommentItem matches by commentId.
 */
package se.ixvalor.coop.feature.recipesnavigation.mirerix

import ui.adapter.DiffItem
import app.recipe.RecipeComment

sealed class CommentListItem : DiffItem<CommentListItem> {
    abstract val viewType: Int

    // Only items that override this are ever treated as the same item
    override fun isSameItem(other: CommentListItem): Boolean = false

    data class CommentItem(
        val comment: RecipeComment,
        val belongsToCurrentUser: Boolean,
        val showDeleteBtn: Boolean
    ) : CommentListItem() {
        /**
         * This uses data-class equality, so toggling showDeleteBtn on the same comment makes this
         * false, while hasSameContents below stays true.
         */
        override fun isSameItem(other: CommentListItem): Boolean = other == this
        override val viewType: Int get() = 10
        override fun hasSameContents(other: CommentListItem): Boolean = other is CommentItem && other.comment.commentId == comment.commentId

    }

    object CommentsPlaceholder : CommentListItem() {
        override val viewType: Int get() = 1
        override fun hasSameContents(other: CommentListItem): Boolean = other is CommentsPlaceholder
    }

    object CommentsEmptyState : CommentListItem() {
        override val viewType: Int get() = 11
        override fun hasSameContents(other: CommentListItem): Boolean = other is CommentsEmptyState
    }

    object CommentsLoading : CommentListItem() {
        override val viewType: Int get() = 12
        override fun hasSameContents(other: CommentListItem): Boolean = other is CommentsLoading
    }

    object CommentsFooter : CommentListItem() {
        override val viewType: Int get() = 13
        override fun hasSameContents(other: CommentListItem): Boolean = other is CommentsFooter
    }

    companion object
}
