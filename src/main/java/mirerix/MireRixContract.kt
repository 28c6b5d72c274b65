package mirerix

import mvp.BaseView
import app.recipe.RecipeComment

interface MireRixContract : BaseView<MireRixView> {

    fun onCommentClicked(comment: RecipeComment)

    fun onResume()

    fun onPause()

    /**
     * Reads login state once, without observing later changes.
     */
    fun isUserLoggedIn(): Boolean

    fun onRefresh()

    fun canDelete(): Boolean

    fun onBackPressed()
}
