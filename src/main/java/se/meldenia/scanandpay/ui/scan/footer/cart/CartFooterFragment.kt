/*
 * Cart footer overlay that shows the scanned product count and passes taps on to its parent
 * fragment. On attach it requires the parent fragment to implement both click interfaces. On
 * create it has its view model factory injected through the activity's component. The binding
 * inflated in onCreateView is wired to the receipt view model, and the footer is enabled only
 * while the product count is not zero. Once the view exists, the active skin's cart image is
 * loaded into the image button, with a basket mipmap as fallback.
 */
package se.meldenia.scanandpay.ui.scan.footer.cart

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Inject
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentScanFooterCartBinding
import se.meldenia.scanandpay.ui.shared.viewmodels.ReceiptViewModel
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel

/**
 *  This fragment sits within the scanner view as an overlay which touches the bottom of the screen.
 *  It informs the user on number of scanned items, with links into the Cart view.
 */
class CartFooterFragment : Fragment() {

    interface OnCartFooterClickedListener {
        fun onCartFooterClicked()
    }

    interface OnCartFooterButtonClickedListener {
        fun onCartFooterButtonClicked()
    }

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * This delegate is lazy and reads viewModelFactory on first access, which happens in
     * onCreateView, so the injection in onCreate has to run before it.
     */
    private val receiptViewModel: ReceiptViewModel by viewModels { viewModelFactory }
    private val skinViewModel: SkinViewModel by viewModels { viewModelFactory }

    private lateinit var binding: SnpFragmentScanFooterCartBinding

    private var onCartFooterClickedListener: OnCartFooterClickedListener? = null
    private var onCartFooterButtonPressListener: OnCartFooterButtonClickedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The parent fragment, not the activity, must implement both interfaces or attaching
        // throws, so both listeners are set from here on.
        onCartFooterClickedListener = parentFragment as? OnCartFooterClickedListener
            ?: throw ClassCastException("$context must implement OnCartButtonPressListener")

        onCartFooterButtonPressListener = parentFragment as? OnCartFooterButtonClickedListener
            ?: throw ClassCastException("$context must implement OnCartFooterClickedListener")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpFragmentScanFooterCartBinding.inflate(inflater)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = receiptViewModel
            // The image button and the cart button both call the same button listener, while a tap
            // elsewhere on the root calls the footer listener.
            imageButton.setOnClickListener {
                onCartFooterButtonPressListener?.onCartFooterButtonClicked()
            }
            controller = this@CartFooterFragment
            root.setOnClickListener {
                onCartFooterClickedListener?.onCartFooterClicked()
            }
            cartButton.setOnClickListener {
                onCartFooterButtonPressListener?.onCartFooterButtonClicked()
            }
        }

        receiptViewModel.numberOfProductsAsInt.observe(viewLifecycleOwner, {
            // Only a count of exactly 0 disables the views: 0 disables the root and image button,
            // while 3 or null leaves them enabled.
            binding.root.isEnabled = it == null || it != 0
            binding.imageButton.isEnabled = it == null || it != 0
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        skinViewModel.activeSkin.observe(viewLifecycleOwner, { skin ->
            skinViewModel.loadImage(
                view.context,
                skin?.cartImage,
                binding.imageButton,
                R.mipmap.basket
            )
        })
    }

}
