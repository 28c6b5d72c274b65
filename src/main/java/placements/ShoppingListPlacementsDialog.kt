/*
 * Shows the grocery categories as a single-choice list with the placement given to newInstance
 * pre-checked, and reports a tap to the listener before dismissing. The placement travels through
 * the fragment arguments under "Placement.key", so newInstance and onCreateDialog must use the
 * same key. The listener is held only in a field, not in the arguments.
 */
package placements

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.cart4.GroceryCategories
import se.ixvalor.coop.R

/**
 * Lets the user pick where in the store a product is placed, from the grocery categories; the
 * current placement starts selected.
 */
class ShoppingListPlacementsDialog : DialogFragment() {

    interface Listener {
        fun onPlacementSelected(placement: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val placements = GroceryCategories.CATEGORIES
        // indexOf gives -1 for a null or unknown placement, which AlertDialog treats as no item
        // checked.
        val selected = placements.indexOf(arguments?.getString("Placement.key"))
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_choose_placement)
            .setSingleChoiceItems(placements.toTypedArray(), selected) { dialog, which ->
                listener?.onPlacementSelected(placements[which])
                // Dismissing on the tap makes one tap final; with no listener set, the choice is
                // dropped.
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(placement: String?) = ShoppingListPlacementsDialog().apply {
            arguments = bundleOf("Placement.key" to placement)
        }
    }
}
