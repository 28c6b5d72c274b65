/*
 * Builds a dialog around one NumberPicker. newInstance packs the arguments into a Bundle: product
 * identifier, product, starting quantity and whether the product was newly added. onCreateDialog
 * reads them back and sets the picker's range from the minimum up to 99. OK reports the picked
 * value and the minimum to the listener, and Cancel only closes.
 */
package app.quantity

import android.app.Dialog
import android.os.Bundle
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import app.product.CartItem2
import se.ixvalor.coop.R
import se.ixvalor.data.ApiProductIdentifier

/**
 * Lets the user pick a product's quantity; the choice goes to [listener]. A newly added product
 * cannot go below one.
 */
class QuantityDialogFragment : DialogFragment() {

    interface QuantityListener {
        fun onQuantityConfirmed(apiProductIdentifier: ApiProductIdentifier, product: CartItem2, quantity: Int, minimumQuantity: Int)
    }

    /**
     * The listener is not kept in the arguments, so a dialog recreated by the system has no
     * listener until the caller sets it again. With no listener, OK just closes the dialog.
     */
    var listener: QuantityListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // Both parcelables are required. A fragment made without newInstance has neither, so it
        // throws here.
        val identifier = BundleCompat.getParcelable(args, KEY_IDENTIFIER, ApiProductIdentifier::class.java)!!
        val product = BundleCompat.getParcelable(args, KEY_PRODUCT, CartItem2::class.java)!!
        val minimumQuantity = if (args.getBoolean(KEY_NEWLY_ADDED)) 1 else 0
        val picker = NumberPicker(requireContext()).apply {
            id = R.id.quantity
            minValue = minimumQuantity
            maxValue = MAX_QUANTITY
            // coerceIn keeps the starting value inside the picker's range. For example, a newly
            // added product passed with quantity 0 opens at 1, and a quantity of 150 opens at 99.
            value = args.getInt(KEY_QUANTITY).coerceIn(minimumQuantity, MAX_QUANTITY)
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(product.name)
            .setView(picker)
            .setPositiveButton(R.string.ok) { _, _ ->
                listener?.onQuantityConfirmed(identifier, product, picker.value, minimumQuantity)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        private const val KEY_IDENTIFIER = "QuantityDialogFragment.identifier"
        private const val KEY_NEWLY_ADDED = "QuantityDialogFragment.newlyAdded"
        private const val KEY_PRODUCT = "QuantityDialogFragment.product"
        private const val KEY_QUANTITY = "QuantityDialogFragment.quantity"
        private const val MAX_QUANTITY = 99

        fun newInstance(apiProductIdentifier: ApiProductIdentifier, newlyAdded: Boolean, product: CartItem2, quantity: Int) =
            QuantityDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_IDENTIFIER, apiProductIdentifier)
                    putBoolean(KEY_NEWLY_ADDED, newlyAdded)
                    putParcelable(KEY_PRODUCT, product)
                    putInt(KEY_QUANTITY, quantity)
                }
            }
    }
}
