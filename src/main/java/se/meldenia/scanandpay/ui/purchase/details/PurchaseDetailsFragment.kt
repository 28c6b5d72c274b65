/*
 * Shows a purchase receipt bound to a view model, keeps the screen at full brightness while
 * resumed, and shares the receipt as a PDF. onViewCreated selects the purchase from the navigation
 * argument, then watches the receipt value: a null or blank value schedules a retry dialog one
 * second later, while a non-blank value dismisses any open dialog. Sharing draws the laid-out
 * receipt view onto one PDF page, writes it into a cache subfolder after emptying it, and passes a
 * FileProvider URI to a share intent. The observer, the dialog and onDestroy share dialogJob and
 * refetchReceiptDialog.
 */
package se.meldenia.scanandpay.ui.purchase.details

import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentPurchaseDetailsBinding
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SystemUtil

class PurchaseDetailsFragment : Fragment() {

    private val TAG = PurchaseDetailsFragment::class.java.simpleName

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    private var binding: SnpFragmentPurchaseDetailsBinding? = null

    private val args: PurchaseDetailsFragmentArgs by navArgs()

    /**
     * The factory is injected only in onCreate, and only when the activity is a MainActivity, so
     * viewModel must not be read before then.
     */
    private val viewModel: PurchaseDetailsViewModel by viewModels { viewModelFactory }

    /**
     * Holds the pending delayed dialog launch. It is cancelled on each new receipt value and in
     * onDestroy.
     */
    private var dialogJob: Job? = null

    /**
     * Non-null only while a dialog exists. The dismiss listener clears it, which lets the next
     * blank receipt build a new dialog instead of stacking a second one.
     */
    private var refetchReceiptDialog: AlertDialog? = null

    private fun createPdf() {
        context ?: return
        val receipt = binding?.receipt ?: return

        val document = PdfDocument()
        // The page uses the receipt view's measured size in pixels, so the page matches the view
        // as currently laid out.
        val pageInfo = PdfDocument.PageInfo.Builder(receipt.measuredWidth, receipt.measuredHeight, 1).create()
        val page = document.startPage(pageInfo)
        receipt.draw(page.canvas)
        document.finishPage(page)

        val receiptFolder = File(requireContext().cacheDir, "receipt")
        if (!receiptFolder.exists()) {
            if (receiptFolder.mkdir().not()) {
                return
            }
        }
        // Deletes earlier PDFs so the folder holds only the receipt being shared.
        receiptFolder.listFiles()?.forEach { cached ->
            cached.delete()
        }
        // The file is named after the purchase date value. A null value gives "null.pdf".
        val newFile = File(receiptFolder, "${viewModel.purchaseDate.value}.pdf")
        newFile.deleteOnExit()
        try {
            newFile.createNewFile()
        } catch (e: IOException) {
            ScanAndPayLog.errorLog(TAG, "Unable to create new receipt pdf file", e)
            return
        }
        try {
            document.writeTo(FileOutputStream(newFile))
        } catch (e: IOException) {
            ScanAndPayLog.errorLog(TAG, "Unable to write receipt to pdf file", e)
        }
        document.close()

        // The authority is the package name plus ".provider".
        val photoURI = FileProvider.getUriForFile(
            requireContext(),
            context!!.packageName + ".provider",
            newFile
        )

        val shareIntent: Intent = ShareCompat.IntentBuilder(requireContext())
            .setType("application/pdf")
            .addStream(photoURI)
            .intent
            .apply {
                // Lets the receiving app read the content URI without its own file access.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

        startActivity(shareIntent)
    }

    fun showRefetchReceiptDialog() {
        if (refetchReceiptDialog == null) {
            refetchReceiptDialog = AlertDialog.Builder(requireContext())
                    .setTitle(R.string.snp_initiate_payment_error_dialog_title)
                    .setMessage(R.string.snp_get_receipt_failed_dialog_message)
                    .setCancelable(false)
                    .setNegativeButton(R.string.snp_get_receipt_failed_dialog_cancel_message) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setPositiveButton(R.string.snp_payment_error_dialog_retry_message) { dialog, _ ->
                        viewModel.refreshReceipt()
                        dialog.dismiss()
                    }
                    .setOnDismissListener {
                        // Runs for both buttons, because each one calls dismiss.
                        refetchReceiptDialog = null
                    }
                    .create()

            refetchReceiptDialog?.show()
        }
    }

    fun onBackPressed() {
        activity?.onBackPressedDispatcher?.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SnpFragmentPurchaseDetailsBinding.inflate(inflater)
        binding?.apply {
            lifecycleOwner = viewLifecycleOwner
            controller = this@PurchaseDetailsFragment
            viewModel = this@PurchaseDetailsFragment.viewModel

            toolbar2.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a pending dialog from being shown after the fragment is destroyed.
        dialogJob?.cancel()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        // Pairs with onResume so the raised brightness lasts only while this screen is in front.
        SystemUtil.resetScreenBrightness(activity)
    }

    override fun onResume() {
        super.onResume()
        SystemUtil.maxScreenBrightness(activity)
    }

    fun onShareReceiptClicked() {
        createPdf()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Selects the purchase before observing, so the observer sees that purchase's receipt.
        viewModel.selectPurchase(args.paymentId)

        viewModel.purchaseReceipt.observe(viewLifecycleOwner) {
            // Cancels any earlier pending dialog so only the latest value decides. For example, a
            // blank value followed within a second by a real receipt never shows the dialog.
            dialogJob?.cancel()
            if (it.isNullOrBlank()) {
                dialogJob = lifecycleScope.launch {
                    // Waits one second before prompting, so a value that arrives soon after
                    // cancels the prompt.
                    delay(1000)
                    showRefetchReceiptDialog()
                }
            } else {
                refetchReceiptDialog?.dismiss()
            }
        }
    }
}
