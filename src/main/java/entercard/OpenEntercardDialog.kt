/*
 * Shows an alert dialog that offers either to open or to install an app, chosen by a flag in the
 * fragment arguments, and passes the click to a listener. Callers create it with newInstance and
 * attach a listener with setListener. onCreateDialog reads the flag, picks the positive button
 * label and builds the dialog. onDetach clears the listener, so after the dialog is re-created it
 * must be set again, or clicks are only logged.
 */
package entercard

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import logging.Logger
import se.ixvalor.coop.R

class OpenEntercardDialog : DialogFragment() {

    interface OpenEntercardListener {
        fun onOpenClicked()
        fun onInstallClicked()
    }

    companion object {
        fun newInstance(isAppInstalled: Boolean): OpenEntercardDialog {
            return OpenEntercardDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("OpenEntercard.isAppInstalled.key", isAppInstalled)
                }
            }
        }
    }

    private var listener: OpenEntercardListener? = null
    private var isAppInstalled = false

    private var dialog: AlertDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_open_entercard_app, null)

        // requireNotNull throws only when there are no arguments; a missing key reads as false.
        isAppInstalled = requireNotNull(arguments?.getBoolean("OpenEntercard.isAppInstalled.key"))
        val titleRes = if (isAppInstalled) R.string.open_entercard_open_app else R.string.open_entercard_install_app

        val builder = AlertDialog.Builder(requireContext())
            .setView(view)
            .setPositiveButton(titleRes, ::onPositiveClick)
            .setNegativeButton(R.string.cancel, ::onCancelClick)
        // show() builds and displays the dialog, and the instance is also kept in the dialog
        // field.
        return builder.show().also { dialog = it }
    }

    /**
     * The branch follows the same flag that chose the button label, so the callback matches the
     * text the user saw.
     */
    private fun onPositiveClick(dialog: DialogInterface, index: Int) {
        if (isAppInstalled) {
            listener?.run {
                onOpenClicked()
            } ?: Logger.log.log("Listener not attached")

        } else {
            listener?.run {
                onInstallClicked()
            } ?: Logger.log.log("Listener not attached")
        }
    }

    /**
     * Cancel adds nothing beyond the dialog's own dismissal.
     */
    private fun onCancelClick(dialog: DialogInterface, index: Int) {

    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setListener(listener: OpenEntercardListener?) {
        this.listener = listener
    }

}
