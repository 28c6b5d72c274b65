/*
 * Shows an alert dialog that asks for a cart name and passes the name to a SaveListener when the
 * user confirms. onCreateDialog builds the dialog, keeps it in a field and attaches a text watcher
 * to the EditText. Every text change, and onStart, calls updateSaveButton, which enables Save only
 * when the text has three or more characters. The listener is supplied from outside through
 * setListener and is cleared in onDetach, so after the fragment reattaches it stays null until
 * setListener is called again.
 */
package app.savecart

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import logging.Logger
import common.util.showKeyboard
import se.ixvalor.coop.R

/**
 * Dialog used for saving the Cart, prompts the user to name their cart.
 */
class SaveCartDialogFragment : DialogFragment() {
    private var listener: SaveListener? = null
    private lateinit var edit: EditText
    private var dialog: AlertDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Asks the dialog's window to show the soft keyboard once that window exists.
        getDialog()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_create_saved_cart, null)

            // The Save handler reads the EditText when it is clicked; if no listener is attached
            // it only logs, and the alert dialog still dismisses as its buttons normally do.
            val dialog =
                AlertDialog.Builder(requireContext())
                    .setView(view)
                    .setTitle(R.string.cart_save_your_cart)
                    .setPositiveButton(R.string.save) { _, _ ->
                        listener?.onCartNamed(edit.text.toString())
                            ?: Logger
                                .log("Listener not attached")
                    }
                    .setNegativeButton(R.string.cancel) { _, _ -> }
                    .create()

                edit = view.findViewById<EditText>(R.id.edit).apply {
                    addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) { }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                            updateSaveButton()
                        }
                    })
                }

                this.dialog = dialog
                edit.requestFocus()
                edit.showKeyboard()


            return dialog
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setListener(listener: SaveListener?) {
        this.listener = listener
    }

    override fun onStart() {
        super.onStart()
        // The positive button can be looked up only once the dialog has been shown, so the first
        // enable check runs here; before that, getButton gives null and the safe call skips it.
        updateSaveButton()
    }

    private fun updateSaveButton() {
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = edit.text.length >= 3
    }

    interface SaveListener {
        fun onCartNamed(name: String)
    }

    companion object {

        fun create(): SaveCartDialogFragment {
            return SaveCartDialogFragment()
        }
    }
}
