/*
 * Hosts a Compose dialog whose texts, image and optional link are passed through the fragment's
 * arguments Bundle. newInstance writes the values under the companion keys. onCreateView reads
 * them back into fields and builds a ComposeView that renders CoopDialogContent inside CoopTheme.
 * The link action opens actionExternalUrl when one was given, and the content's close callback
 * dismisses the dialog.
 */
package se.ixvalor.coop.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.DrawableRes
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import dialogs.CoopDialogContent
import app.theme.CoopTheme
import app.ixradex.openUrl
class CoopDialogFragment : DialogFragment() {
    /**
     * These fields are filled only from arguments in setupArguments and stay null when a key is
     * absent.
     */
    private var title: String? = null
    private var subtitle: String? = null
    private var secondaryTitle: String? = null
    private var actionExternalTitle: String? = null
    private var actionExternalUrl: String? = null

    @DrawableRes
    private var imageRes: Int? = null

    /**
     * Clears the window background so only the Compose content is drawn, and drops the title bar;
     * does nothing when no dialog exists.
     */
    private fun setupDialog() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    /**
     * Each string is assigned only when present, so a missing key leaves the field unchanged
     * instead of resetting it.
     */
    private fun setupArguments() {
        arguments?.getString(KEY_ACTION_EXTERNAL_URL)?.let { actionExternalUrl = it }
        arguments?.getString(KEY_TITLE)?.let { title = it }
        arguments?.getString(KEY_SUBTITLE)?.let { subtitle = it }
        arguments?.getString(KEY_SECONDARY_TITLE)?.let { secondaryTitle = it }
        arguments?.getString(KEY_ACTION_EXTERNAL_TITLE)?.let { actionExternalTitle = it }
        arguments?.let { imageRes = it.getInt(KEY_IMAGE) }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        setupDialog()
        setupArguments()
        // The composition is disposed when the view tree's lifecycle is destroyed, which ties it
        // to the fragment's view.
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                CoopTheme {
                    // The link callback does nothing when no URL was supplied; the trailing lambda
                    // dismisses the dialog.
                    CoopDialogContent(
                        imageRes = imageRes,
                        title = title,
                        secondaryTitle = secondaryTitle,
                        subtitle = subtitle,
                        actionExternalTitle = actionExternalTitle,
                        onOpenUrl = {
                            actionExternalUrl?.let { url -> context?.openUrl(url) }
                        },
                    ) { dismiss() }
                }
            }
        }
    }

    companion object {

        /**
         * title is required. secondaryTitle and imageRes are put only when non-null, while the
         * other optional values are written even when null.
         */
        fun newInstance(
            title: String,
            subtitle: String? = null,
            @DrawableRes imageRes: Int? = null,
            secondaryTitle: String? = null,
            actionExternalTitle: String? = null,
            actionExternalUrl: String? = null,
        ) = CoopDialogFragment().apply {
            arguments = Bundle().also {
                it.putString(KEY_TITLE, title)
                it.putString(KEY_SUBTITLE, subtitle)
                secondaryTitle?.let { sTitle -> it.putString(KEY_SECONDARY_TITLE, sTitle) }
                imageRes?.let { imageRes -> it.putInt(KEY_IMAGE, imageRes) }
                it.putString(KEY_ACTION_EXTERNAL_TITLE, actionExternalTitle)
                it.putString(KEY_ACTION_EXTERNAL_URL, actionExternalUrl)
            }
        }

        /**
         * These keys are shared by newInstance and setupArguments, so both sides must use the same
         * names.
         */
        const val KEY_TITLE = "title"
        const val KEY_SECONDARY_TITLE = "secondary_title"
        const val KEY_ACTION_EXTERNAL_TITLE = "action_external_title"
        const val KEY_ACTION_EXTERNAL_URL = "action_external_url"
        const val KEY_SUBTITLE = "subtitle"
        const val KEY_IMAGE = "image"
    }
}
