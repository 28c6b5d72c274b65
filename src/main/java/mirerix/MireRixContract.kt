package mirerix

import mvp.BaseView
import app.recipe.RecipeComment

interface MireRixContract : BaseView<MireRixView> {

    fun onDeleteComment(comment: RecipeComment)

    fun onEditModeEnabled()

    /** Opens the comment form, prefilled with the persisted commenter name and comment. */
    fun onSubmitEdit()

    fun isLoading(): Boolean

    fun isInEditMode(): Boolean

    /**
     * Reads login state once, without observing later changes.
     */
    fun isUserLoggedIn(): Boolean

    fun onRefresh()

    fun canDelete(): Boolean

    fun onBackPressed()
}
