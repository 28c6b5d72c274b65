/*
 * Shows a bottom sheet with a product's name, brand and one chip per allergen label that the
 * product carries. newInstance packs the inputs into the fragment arguments as strings, and
 * onCreateView reads them back to fill the texts and show or hide each chip. Once the dialog
 * appears, setFullScreen sizes the sheet to a share of the screen height and expands it. The
 * companion keeps the most recently created instance in latestInstance, and onDestroy clears it
 * only while it still points at that instance.
 */
package se.meldenia.scanandpay.ui.scan.contentlabels

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.meldenia.scanandpay.data.model.domain.AllergenContentLabel
import se.meldenia.scanandpay.data.model.domain.ContentLabel
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetContentLabelsBinding

class ContentLabelsBottomSheetFragment : BottomSheetDialogFragment() {

    private var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Lazy because the activity is only available after attach; setFullScreen reads it first, when
     * the dialog is shown.
     */
    private val displayMetrics: DisplayMetrics by lazy {
        requireActivity().resources.displayMetrics
    }
    private lateinit var binding: SnpFragmentBottomSheetContentLabelsBinding

    override fun getTheme(): Int = se.meldenia.scanandpay.module.R.style.SnpCustomBottomSheetDialogTheme

    /**
     * For example, a screen 2000 pixels high gives 2000 × 0.55 = 1100 pixels.
     */
    private fun calculateDialogHeight(): Int =
        (displayMetrics.heightPixels * PEEK_HEIGHT_RATIO).toInt()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Records this as the newest instance; an older instance being destroyed later will not
        // clear it.
        latestInstance = this
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The sheet view is looked up only when the dialog is shown, so resizing waits for
            // this listener.
            setOnShowListener {
                setFullScreen()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpFragmentBottomSheetContentLabelsBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            // Exposes this fragment to the layout as its controller variable.
            controller = this@ContentLabelsBottomSheetFragment
        }

        val name = arguments?.getString(KEY_NAME)
        val brand = arguments?.getString(KEY_BRAND)
        // Converts each stored name back with valueOf, which throws if a name is not a
        // ContentLabel constant, so the allergen names written by newInstance must match
        // ContentLabel's. Missing arguments give an empty list, which hides every chip.
        val contentLabels =
            arguments?.getStringArrayList(KEY_CONTENT_LABELS)?.mapTo(ArrayList()) { ContentLabel.valueOf(it) }
                ?: ArrayList()

        binding.bottomSheetContentLabelsProduct.text = name
        binding.bottomSheetContentLabelsBrand.text = brand
        // Each chip is visible only when its label is in the list, and is otherwise removed from
        // the layout.
        binding.chipEgg.visibility =
            if (contentLabels.contains(ContentLabel.EGG)) View.VISIBLE else View.GONE
        binding.chipMilk.visibility =
            if (contentLabels.contains(ContentLabel.MILK)) View.VISIBLE else View.GONE
        binding.chipFish.visibility =
            if (contentLabels.contains(ContentLabel.FISH)) View.VISIBLE else View.GONE
        binding.chipSoy.visibility =
            if (contentLabels.contains(ContentLabel.SOY)) View.VISIBLE else View.GONE
        binding.chipPeanuts.visibility =
            if (contentLabels.contains(ContentLabel.PEANUTS)) View.VISIBLE else View.GONE
        binding.chipTreeNuts.visibility =
            if (contentLabels.contains(ContentLabel.TREE_NUT)) View.VISIBLE else View.GONE
        binding.chipGluten.visibility =
            if (contentLabels.contains(ContentLabel.GLUTEN)) View.VISIBLE else View.GONE

        return binding.root
    }

    fun onCloseClicked() {
        dismiss()
    }

    /*
   Sizes the bottom sheet to a fixed share of the screen height and expands it.
   */
    private fun setFullScreen() {
        // Returns early without resizing if the dialog is not a BottomSheetDialog or has no sheet
        // view.
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val dialogHeight = calculateDialogHeight()
        bottomSheet.layoutParams = layoutParams
        layoutParams.height = dialogHeight
        // Peek height equals the sheet height, so even the collapsed state shows the whole sheet.
        behavior.peekHeight = dialogHeight
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroy() {
        // Clears the reference only if no newer instance has replaced it.
        if (latestInstance == this) latestInstance = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Forwards the dismissal to the optional listener after the base class has handled it.
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        private const val KEY_NAME = "product_name"
        private const val KEY_BRAND = "product_brand"
        private const val KEY_CONTENT_LABELS = "product_content_labels"
        var latestInstance: ContentLabelsBottomSheetFragment? = null

        fun newInstance(
            name: String,
            contentLabels: List<AllergenContentLabel>,
            brand: String?
        ): ContentLabelsBottomSheetFragment {
            return ContentLabelsBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // Allergens are stored by their enum names, because a Bundle holds string
                    // lists and not these objects.
                    putStringArrayList(
                        KEY_CONTENT_LABELS,
                        ArrayList(contentLabels.map { it.allergen.name })
                    )
                    putString(KEY_NAME, name)
                    // The brand may be null, in which case the brand text is set to null.
                    putString(KEY_BRAND, brand)
                }
            }
        }

        /**
         * The share of screen height used both as the sheet's height and as its peek height.
         */
        const val PEEK_HEIGHT_RATIO = .55
    }
}
