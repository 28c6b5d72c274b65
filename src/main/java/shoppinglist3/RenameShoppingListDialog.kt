/*
 * Dialog fragment for renaming a shopping list. newInstance stores the list in the arguments.
 * onCreateDialog builds an AlertDialog whose text field is prefilled with the current name, and
 * the positive button passes the list and the entered text to the attached RenameListener. The
 * confirm button is enabled only while the field is non-empty. That check runs on every text
 * change and again in onStart, once the dialog's buttons exist. The listener comes from
 * setListener and is cleared on detach.
 */
package shoppinglist3

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.shoppinglist.ShoppingList2
import common.util.showKeyboard
import logging.Logger
import se.ixvalor.coop.R

class RenameShoppingListDialog : DialogFragment() {

    companion object {
        fun newInstance(shoppingList: ShoppingList2): RenameShoppingListDialog {
            return RenameShoppingListDialog().apply {
                arguments = Bundle().apply {
                    // onCreateDialog reads the list back under this same key, so the two must
                    // match.
                    putParcelable("ShoppingList.key", shoppingList)
                }
            }
        }
    }

    interface RenameListener {
        fun onRename(shoppingList: ShoppingList2, name: String)
    }

    private lateinit var edit: EditText
    private var listener: RenameListener? = null
    /**
     * Kept so updateConfirmButton can reach the positive button after the dialog is created.
     */
    private var dialog: AlertDialog? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Asks for the soft keyboard to be visible when the dialog window gets focus.
        getDialog()?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A dialog view has no parent yet, so it is inflated with a null root.
        @SuppressLint("InflateParams")
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_create_shopping_list, null)
        // Throws IllegalArgumentException if the fragment was created without newInstance's
        // argument.
        val shoppingList = requireNotNull(arguments?.getParcelable<ShoppingList2>("ShoppingList.key"))
        val dialog = AlertDialog.Builder(requireContext())
            .setView(view)
            .setTitle(R.string.shopping_list_create_shopping_rename)
            .setPositiveButton(R.string.shopping_list_create_shopping_rename_confirm) { _, _ ->
                listener?.onRename(shoppingList, edit.text.toString()) ?: Logger.log("Listener not attached")
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()

        edit = view.findViewById(R.id.edit)
        edit.setText(SpannableStringBuilder(shoppingList.name))
        // The watcher is added after setText, so the prefilled name does not trigger it. The
        // button state for that name is set in onStart.
        edit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        edit.requestFocus()

        // Selects the whole name so typing replaces it.
        edit.setSelection(0, edit.length())
        edit.showKeyboard()
        this.dialog = dialog
        return dialog
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the listener so the fragment does not hold it after detaching. A later confirm is
        // then only logged.
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The positive button only exists once the dialog is shown, so the initial state is
        // applied here. onCreateDialog has already assigned edit by this point.
        updateConfirmButton()
    }

    fun setListener(listener: RenameListener?) {
        this.listener = listener
    }

    private fun updateConfirmButton() {
        // While the dialog or button is null, the ?. calls skip the update.
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = edit.text.isNotEmpty()
    }

}
