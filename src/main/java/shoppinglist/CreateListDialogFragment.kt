/*
 * Shows a dialog for naming a new shopping list. On first creation the name field is prefilled
 * with a dated default and fully selected, so typing replaces it. The positive button stays
 * disabled while the field is empty, and the text watcher and onStart both update it. The entered
 * name goes to a listener set through setListener and cleared in onDetach.
 */
package shoppinglist

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.LocaleManager
import common.util.showKeyboard
import java.time.LocalDateTime
import java.time.format.DateTimeFormatterBuilder
import java.time.format.TextStyle
import java.time.temporal.ChronoField
import logging.Logger
import se.ixvalor.coop.R

class CreateListDialogFragment : DialogFragment() {
    interface CreateListListener {
        fun onSave(name: String)
        fun onCancel()
    }

    /**
     * Null until setListener is called and again after onDetach; both button handlers tolerate
     * null.
     */
    private var listener: CreateListListener? = null

    /**
     * Stored only at the end of onCreateDialog, so earlier updateConfirmEnabled calls do nothing.
     */
    private var alertDialog: AlertDialog? = null
    private lateinit var edit: EditText

    // The create button is only enabled while a list name has been entered.
    private fun updateConfirmEnabled() {
        alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = edit.text.isNotEmpty()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Requests the soft keyboard so it is visible when the dialog opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        val content = layoutInflater.inflate(R.layout.dialog_create_shopping_list, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(content)
            .setTitle(R.string.shopping_list_create_shopping_list)
            .setPositiveButton(R.string.shopping_list_create_list) { _, _ ->

                listener?.onSave(edit.text.toString()) ?: run {
                    // Without a listener the save is dropped and only this log line is written.
                    Logger.log.log(message = "Listener not attached")
                }
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                listener?.onCancel()
            }.create()

        // Must be assigned before the watcher and prefill below, which use it.
        edit = content.findViewById(R.id.edit)
        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The prefill below already fires this, but alertDialog is still null then, so the
                // button state is first set in onStart.
                updateConfirmEnabled()
            }
        })
        // Only on a fresh dialog; after recreation the default is not written again.
        if (savedInstanceState == null) {

            // Full weekday name, a two-digit day of month (5 becomes 05) and a short month name,
            // all in LocaleManager.forcedLocale.
            val dateFormatter = DateTimeFormatterBuilder()
                .appendText(ChronoField.DAY_OF_WEEK, TextStyle.FULL)
                .appendLiteral(' ')
                .appendValue(ChronoField.DAY_OF_MONTH, 2)
                .appendLiteral(' ')
                .appendText(ChronoField.MONTH_OF_YEAR, TextStyle.SHORT)
                .toFormatter(LocaleManager.forcedLocale)

            val date = dateFormatter.format(LocalDateTime.now())
            edit.setText("Lista, $date")
        }
        edit.requestFocus()
        // Selects the whole text, so the first keystroke replaces the default name.
        edit.setSelection(0, edit.length())
        edit.showKeyboard()

        this.alertDialog = dialog

        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // super.onStart() shows the dialog, so the positive button exists by now and can be
        // enabled or disabled.
        updateConfirmEnabled()
    }

    fun setListener(listener: CreateListListener?) {
        this.listener = listener
    }

    companion object {
        fun create(): CreateListDialogFragment = CreateListDialogFragment()
    }
}
