/*
 * Shows three pieces of UI: a Material alert dialog that can only be closed with its buttons, a
 * battery warning popup and a Wi-Fi suggestion popup. Both popups are inflated through data
 * binding with no parent and slide in at the top of the window. The battery warning keeps a flag
 * in this object, so calls made while it is open do nothing. The Wi-Fi popup hides the system bars
 * while it is shown and restores them when it is dismissed.
 */
package se.meldenia.scanandpay.util

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.PopupWindow
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogBatteryWarningBinding
import se.meldenia.scanandpay.module.databinding.SnpDialogWifiSuggestionBinding

object DialogUtil {

    private val TAG = DialogUtil::class.java.simpleName

    /**
     * Shared by every caller in the process; true means a battery warning may be shown.
     */
    private var showBatteryWarning = true

    @Suppress("LongParameterList")
    fun createAndShowDialog(
            context: Context,
            @StringRes title: Int? = null,
            @StringRes message: Int,
            @StringRes positiveButtonText: Int,
            positiveCallback: DialogInterface.OnClickListener,
            @StringRes negativeButtonText: Int = R.string.snp_generic_cancel,
            negativeCallback: DialogInterface.OnClickListener? = null
    ): Dialog {
        val dialog = MaterialAlertDialogBuilder(context).apply {
            // The title is optional; the message and both buttons are always set.
            title?.let { setTitle(it) }
            setPositiveButton(positiveButtonText, positiveCallback)
            // With a null callback the negative button still closes the dialog, because alert
            // dialog buttons close it by default.
            setNegativeButton(
                    negativeButtonText,
                    negativeCallback
            )
            setMessage(message)
            setCancelable(false)
        }.create()

        dialog.show()
        // Together with setCancelable(false), neither the back key nor a tap outside closes the
        // dialog, so the user has to press a button.
        dialog.setCanceledOnTouchOutside(false)

        return dialog
    }

    fun showBatteryWarning(view: View, context: Context) {
        if (showBatteryWarning) {
            // Cleared before showing, so repeated calls while the popup is open are ignored. Only
            // the close button sets the flag back to true.
            showBatteryWarning = false
            val inflater: LayoutInflater = LayoutInflater.from(context)
            val binding: SnpDialogBatteryWarningBinding =
                    DataBindingUtil.inflate(inflater, R.layout.snp_dialog_battery_warning, null, false)
            // Not focusable, so the screen underneath keeps input focus.
            val popupWindow = PopupWindow(
                    binding.root,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    false
            )
            popupWindow.animationStyle = R.style.SnpAppTheme_SlideUpAnimation

            popupWindow.showAtLocation(view, Gravity.TOP, 0, 0)

            binding.batteryWarningCloseButton.setOnClickListener {
                popupWindow.dismiss()
                showBatteryWarning = true
            }
        }
    }

    fun showWifiDialog(
            window: Window,
            connectClick: View.OnClickListener,
            onDismiss: () -> Unit
    ) {
        // The controller can be null, and then the system bars stay visible and are not restored
        // later.
        var windowController = ViewCompat.getWindowInsetsController(window.decorView)

        windowController?.hide(WindowInsetsCompat.Type.systemBars())

        val inflater: LayoutInflater = LayoutInflater.from(window.context)
        val binding: SnpDialogWifiSuggestionBinding =
                DataBindingUtil.inflate(inflater, R.layout.snp_dialog_wifi_suggestion, null, false)
        val popupWindow = PopupWindow(
                binding.root,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                false
        )
        popupWindow.animationStyle = R.style.SnpAppTheme_SlideUpAnimation

        popupWindow.showAtLocation(window.decorView, Gravity.TOP, 0, 0)

        // Runs on every dismissal path, so the system bars come back and onDismiss is called
        // whichever button closed the popup.
        popupWindow.setOnDismissListener {
            windowController?.show(WindowInsetsCompat.Type.systemBars())
            onDismiss()
        }

        binding.closeButton.setOnClickListener {
            popupWindow.dismiss()
        }

        // Closes the popup, which runs the dismiss listener, then passes the click on to the
        // caller.
        binding.connectButton.setOnClickListener {
            popupWindow.dismiss()
            connectClick.onClick(it)
        }
    }
}
