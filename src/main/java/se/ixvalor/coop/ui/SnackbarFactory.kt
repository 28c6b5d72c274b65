/*
 * Builds Material Snackbars on a given root view and gives each one the same look. The four public
 * methods differ only in where the text comes from (a string resource or a String) and in whether
 * the negative background is used. Each goes through a private builder that calls Snackbar.make
 * and then applyStyle. The builder returns the Snackbar without showing it, so callers must call
 * show() themselves.
 */
package se.ixvalor.coop.ui

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import common.util.dpToPx
import se.ixvalor.coop.R

object SnackbarFactory {

    /**
     * Restyles the Snackbar's own view in place. isNegativeStyle only picks the background
     * drawable; elevation, text colour, action style and margins are the same for both styles.
     */
    private fun applyStyle(snackbar: Snackbar, isNegativeStyle: Boolean) {
        snackbar.view.setBackgroundResource(if (isNegativeStyle) R.drawable.snackbar_negative_background else R.drawable.snackbar_background)

        snackbar.view.elevation = 6f

        // The lookup yields null if the Snackbar layout has no view with this id. The safe calls
        // then skip the text or action styling instead of throwing.
        val textView = snackbar.view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_text)
        val onDarkColor = ContextCompat.getColor(snackbar.view.context, se.ixvalor.common.R.color.base)
        textView?.setTextColor(onDarkColor)

        // Change the accent color to be green.
        val accentColor = ContextCompat.getColor(snackbar.view.context, se.ixvalor.common.R.color.green)
        val actionView = snackbar.view.findViewById<TextView?>(com.google.android.material.R.id.snackbar_action)
        actionView?.setTypeface(null, Typeface.BOLD)
        actionView?.setTextColor(accentColor)

        (snackbar.view.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // Margins are set only when the layout params are MarginLayoutParams; any other params
            // type keeps its margins. The 8 dp are converted to pixels for the current screen
            // density.
            val margin = snackbar.view.context.resources.dpToPx(8f).toInt()
            marginStart = margin
            marginEnd = margin
            bottomMargin = margin
        }
    }

    /**
     * JvmStatic lets Java callers write SnackbarFactory.makeSnackbarRes(...) directly rather than
     * going through INSTANCE.
     */
    @JvmStatic
    fun makeSnackbarRes(root: View, @StringRes textRes: Int, duration: Int): Snackbar {
        return buildStyledSnackbarRes(root, textRes, duration, false)
    }

    @JvmStatic
    private fun buildStyledSnackbarRes(root: View, @StringRes textRes: Int, duration: Int, isNegative: Boolean): Snackbar {
        return Snackbar.make(root, textRes, duration).also {
            applyStyle(it, isNegative)
        }
    }

    @JvmStatic
    fun makeSnackbarText(root: View, text: String, duration: Int): Snackbar {
        return buildStyledSnackbarText(root, text, duration, false)
    }

    @JvmStatic
    private fun buildStyledSnackbarText(root: View, text: String, duration: Int, isNegative: Boolean): Snackbar {
        return Snackbar.make(root, text, duration).also {
            applyStyle(it, isNegative)
        }
    }

    /**
     * Passing true makes applyStyle use snackbar_negative_background instead of
     * snackbar_background.
     */
    @JvmStatic
    fun makeNegativeSnackbarRes(root: View, @StringRes textRes: Int, duration: Int): Snackbar {
        return buildStyledSnackbarRes(root, textRes, duration, true)
    }

    @JvmStatic
    fun makeNegativeSnackbarText(root: View, text: String, duration: Int): Snackbar {
        return buildStyledSnackbarText(root, text, duration, true)
    }
}
