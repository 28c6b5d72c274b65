package mirerix

import mvp.BaseView
import app.recipe.RecipeComment2

interface MireRixContract : BaseView<MireRixView> {

    fun onCommentClicked(comment: RecipeComment2)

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
