/*
 * Shows a bottom sheet of cart options and forwards the edit and empty actions to its host.
 * onAttach looks for each listener on the host activity first and then on the parent fragment.
 * onCreateView then wires the buttons to those listeners. If the host implements neither
 * interface, that listener stays null and its button does nothing.
 */
package se.meldenia.scanandpay.ui.scan.cart.popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentCartOptionsMenuBinding

class CartOptionsMenuFragment : BottomSheetDialogFragment() {

    private lateinit var binding: SnpFragmentCartOptionsMenuBinding
    private var onEditCartButtonClickListener: OnEditCartButtonClickListener? = null
    private var onEmptyCartButtonClickListener: OnEmptyCartButtonClickListener? = null

    override fun getTheme() = R.style.SnpCustomBottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When both the activity and the parent fragment implement the interface, the activity is
        // used.
        onEmptyCartButtonClickListener =
            context as? OnEmptyCartButtonClickListener
                ?: parentFragment as? OnEmptyCartButtonClickListener

        onEditCartButtonClickListener =
            context as? OnEditCartButtonClickListener
                ?: parentFragment as? OnEditCartButtonClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpFragmentCartOptionsMenuBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner

        // Makes the button group clip its drawing to the layout's outline shape.
        binding.buttonsLayout.clipToOutline = true

        binding.itemEdit.setClickListener {
            onEditCartButtonClickListener?.editCart()
            // The edit action notifies the host before it closes the sheet.
            dismiss()
        }
        binding.itemRemove.setClickListener {
            onEmptyCartButtonClickListener?.emptyCart()
        }
        binding.optionsCloseButton.setOnClickListener {
            dismiss()
        }
        // Makes this fragment available to the layout's binding expressions as controller.
        binding.controller = this

        return binding.root
    }

    interface OnEmptyCartButtonClickListener {
        fun emptyCart()
    }

    interface OnEditCartButtonClickListener {
        fun editCart()
    }
}
