/*
 * Picasso callback that reveals the wrapper's content on success and, when a load fails, keeps or
 * removes the wrapper according to showOnError.
 */
package se.ixvalor.coop.ui

import android.view.View
import com.squareup.picasso.Callback
internal class ImageLoadCallback(
    private val wrapper: LoadingImageWrapperView,
    private val showOnError: Boolean
) : Callback {

    override fun onSuccess() {
        wrapper.showContent()
    }

    /**
     * The error drawable set on the request is meant to be shown, so content is revealed first and
     * then the wrapper is either kept visible or collapsed with GONE.
     */
    override fun onError(e: Exception) {
        wrapper.showContent()
        if (showOnError) {
            wrapper.visibility = View.VISIBLE
        } else {
            wrapper.visibility = View.GONE
        }
    }
}
