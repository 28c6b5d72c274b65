/*
 * Shows an AlertDialog built from an inflated layout, with a title, a description, a send button
 * and a cancel button. The send button calls the ConfirmListener given through setListener, or
 * logs a message if none is set. The listener is not kept in saved state and is cleared in
 * onDetach. Callers must therefore set it on every new attachment. The cancel handler is empty, so
 * that button just dismisses the dialog.
 */
package profile.forgotpassword

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import logging.Logger
import se.ixvalor.coop.R

class ForgottenPasswordDialog: DialogFragment() {

    interface ConfirmListener {
        fun onConfirm()
    }

    private var listener: ConfirmListener? = null
    private lateinit var description: TextView
    private var dialog: AlertDialog? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_forgotten_password, null)
        this.description = view.findViewById(R.id.description_text)
        this.description.text = getString(R.string.profile_forgotten_password_dialog_description)

        val builder = AlertDialog.Builder(this.requireContext())
            .setTitle(R.string.profile_forgotten_password_dialog_title)
            .setView(view)
            .setPositiveButton(R.string.profile_forgotten_password_dialog_yes_send) { _: DialogInterface, _: Int ->
                if (listener != null) {
                    listener!!.onConfirm()
                } else {
                    Logger.logger.log("Listener not attached")
                }
            }
            .setNegativeButton(R.string.cancel) { _: DialogInterface, _: Int -> }

        this.dialog = builder.show()

        return dialog!!
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, pressing send only logs and no longer calls the previous listener.
        listener = null
    }

    fun setListener(listener: ConfirmListener?) {
        this.listener = listener
    }

    companion object {
        fun create(): ForgottenPasswordDialog {
            return ForgottenPasswordDialog()
        }
    }

}
