/*
 * Shows the news popup as a borderless, rounded dialog whose data-bound layout uses this fragment
 * as its controller. In onCreate, dependencies come from the hosting MainActivity's component.
 * preferenceUtil is only set when the host is a MainActivity with a non-null component, and
 * onCreateView relies on it. The popup is marked as seen when its view is inflated, not when it is
 * closed.
 */
package se.meldenia.scanandpay.ui.guide.news

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogNewsPopupBinding
import se.meldenia.scanandpay.util.PreferenceUtil

class NewsPopupDialogFragment : DialogFragment() {

    private var _binding: SnpDialogNewsPopupBinding? = null
    /**
     * This is valid only between onCreateView and onDestroyView; any other access throws because
     * _binding is null.
     */
    private val binding get() = _binding!!

    @Inject lateinit var preferenceUtil: PreferenceUtil

    /**
     * Injection happens here, before any view exists, because onCreateView reads preferenceUtil.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The request to drop the title must reach the window before content is added, so it
            // is made while the dialog is being built.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Touches outside the dialog do not close it, but cancellation stays enabled, so Back
            // can still close it.
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(R.drawable.snp_bg_rounded_corners)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SnpDialogNewsPopupBinding.inflate(inflater)
        // Data-bound expressions that observe LiveData need a lifecycle owner to refresh.
        binding.lifecycleOwner = this
        binding.controller = this
        // The flag is written on every view creation, including recreation, so the popup counts as
        // seen even if it is closed at once.
        preferenceUtil.setHasSeenNewsPopupDialog()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
