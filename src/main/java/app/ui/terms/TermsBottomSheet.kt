package app.ui.terms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.ixvalor.coop.R

/**
 * A bottom sheet with the two documents that account creation refers to: the member terms and
 * the privacy policy. A tap on either is passed to the [Listener].
 */
class TermsBottomSheet : BottomSheetDialogFragment() {

    interface Listener {
        fun onTermsClick()
        fun onPersonalDataClick()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_terms, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.terms).setOnClickListener { listener?.onTermsClick() }
        view.findViewById<View>(R.id.personal_data).setOnClickListener { listener?.onPersonalDataClick() }
    }

    companion object {
        fun newInstance(): TermsBottomSheet = TermsBottomSheet()
    }
}
