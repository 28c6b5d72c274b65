/*
 * Shows a bottom sheet of actions for one cart Row, titled with the row's formatted name. The
 * remove, sustainability and content-label choices are forwarded to the host. onAttach finds each
 * listener on the activity first and otherwise on the parent fragment. onCreateView binds the
 * buttons so that each one notifies its listener, if there is one, and then dismisses the sheet.
 * The deleted flag hides the remove option.
 */
package se.meldenia.scanandpay.ui.scan.cart.popup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.meldenia.scanandpay.data.model.domain.Row
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetItemMenuBinding

class ItemMenuPopupFragment(
    row: Row,
    val deleted: Boolean = false
) : BottomSheetDialogFragment() {

    /**
     * The title is read from the row once, when the fragment is constructed, and is shown later in
     * onCreateView.
     */
    private var popup_title = row.formattedName
    private lateinit var binding: SnpFragmentBottomSheetItemMenuBinding
    private var onRemoveItemButtonClickListener: OnRemoveItemButtonClickListener? = null
    private var onSustainabilityButtonClickListener: OnSustainabilityButtonClickListener? = null
    private var onContentLabelsButtonClickListener: OnContentLabelsButtonClickListener? = null

    override fun getTheme() = R.style.SnpCustomBottomSheetDialogTheme

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Each listener is looked up on its own, so the activity can handle some actions while the
        // parent fragment handles others.
        onRemoveItemButtonClickListener =
            context as? OnRemoveItemButtonClickListener
                ?: parentFragment as? OnRemoveItemButtonClickListener

        onSustainabilityButtonClickListener =
            context as? OnSustainabilityButtonClickListener
                ?: parentFragment as? OnSustainabilityButtonClickListener

        onContentLabelsButtonClickListener =
            context as? OnContentLabelsButtonClickListener
                ?: parentFragment as? OnContentLabelsButtonClickListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpFragmentBottomSheetItemMenuBinding.inflate(inflater)
        // Makes this fragment available to the layout's binding expressions as controller.
        binding.controller = this
        binding.buttonsLayout.clipToOutline = true
        binding.itemRemove.setClickListener {
            onRemoveItemButtonClickListener?.removeItemNoPrompt()
            dismiss()
        }
        binding.itemSustainability.setClickListener {
            onSustainabilityButtonClickListener?.openSustainability()
            dismiss()
        }
        binding.itemContentLabelsInfo.setClickListener {
            onContentLabelsButtonClickListener?.openContentLabelsInfo()
            dismiss()
        }
        // A row that is already marked deleted gets no remove option. With deleted = true the
        // button is GONE and takes no space, while the default of false shows it.
        binding.itemRemove.root.visibility =
            if (deleted) View.GONE else View.VISIBLE

        binding.optionsCloseButton.setOnClickListener {
            dismiss()
        }

        binding.itemOptionsTitle.text = popup_title
        return binding.root
    }

    interface OnRemoveItemButtonClickListener {
        fun removeItemNoPrompt()
    }

    interface OnContentLabelsButtonClickListener {
        fun openContentLabelsInfo()
    }

    interface OnSustainabilityButtonClickListener {
        fun openSustainability()
    }
}
