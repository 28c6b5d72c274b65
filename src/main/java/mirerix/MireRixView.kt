package mirerix

import mvp.BaseView2
import se.ixvalor.coop.feature.recipesnavigation.mirerix.CommentListItem

interface MireRixView : BaseView2 {

    /**
     * The title is a resource id, while the message and button text are already resolved strings.
     */
    fun showError(errorTitleRes: Int, errorMessage: String, errorButtonText: String)

    fun setSubmitEnabled(isEnabled: Boolean)

    fun showLoading()

    fun showComments(comments: List<CommentListItem>)

    fun showEmptyState()

    fun showLoginPrompt()

    /**
     * Reply and delete are toggled separately; each flag sets only its own button.
     */
    fun setButtonsEnabled(isReplyEnable: Boolean, isDeleteEnable: Boolean)
}
