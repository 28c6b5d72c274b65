/*
 * Shows the detail screen for a bought points product. The fragment is created from a reference
 * GUID or a parceled transaction, injects its presenter through a Dagger component built from the
 * GUID, and hands that presenter to PresenterStore. The MyPointsProductDetailView callbacks then
 * fill the screen: showTransactionDetail binds the content and then the redemption status, while
 * the code, URL, QR and promo-code callbacks each fill their own views. All view access goes
 * through binding, which exists only between onCreateView and onDestroyView.
 */
package se.ixvalor.coop.feature.profilenavigation.mypointsproductdetail

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import apputils.PresenterStore
import com.google.zxing.BarcodeFormat
import com.squareup.picasso.Picasso
import app.core.BarcodeGenerator
import app.core.BaseFragment
import app.core.ImageUrlTransformer
import app.core.TrackingEvent
import app.binding.MyPointsProductDetailBinding
import di.DaggerMyPointsProductDetailComponent
import di.MyPointsProductDetailModule
import app.ixradex.getAppComponent
import app.ixradex.StringFormatter
import extensions.fromHtml
import helpers.loadInto
import app.ixradex.navigateBack
import app.ixradex.setupToolbar
import formatting.DateFormatters
import javax.inject.Inject
import app.externalstore.RalveVioRedemptionTransactionDetail
import presentation.MyPointsProductDetailPresenter
import presentation.MyPointsProductDetailView
import se.ixvalor.coop.R
import se.ixvalor.data.mobileapi.RalveVioTransactionData
import app.common.nullIfEmpty
import app.screen.Screen
import transitions.Transitions
import app.util2.hide
import app.util2.show
import app.util2.setVisible

class MyPointsProductDetailFragment : BaseFragment(), MyPointsProductDetailView {

    /**
     * A marker type that is only held in state; setState assigns it and onDetach clears it.
     */
    interface ViewState
    companion object {
        /**
         * Stores the GUID under "Reference.Guid", the key that onCreate reads back before it
         * builds the injection component.
         */
        fun newInstanceForPurchase(referenceGuid: String): MyPointsProductDetailFragment {
            val args = Bundle().also {
                it.putString("Reference.Guid", referenceGuid)
            }
            return MyPointsProductDetailFragment().also { it.arguments = args }
        }

        /**
         * Puts the transaction under "Transaction.key" as a parcelable; this entry point passes no
         * GUID, so referenceGuid is null in onCreate.
         */
        fun newInstanceForTransaction(pointTransaction: RalveVioTransactionData): MyPointsProductDetailFragment {
            val args = Bundle().also {
                it.putParcelable("Transaction.key", pointTransaction)
            }
            return MyPointsProductDetailFragment().also { it.arguments = args }
        }
    }

    @Inject
    lateinit var presenter: MyPointsProductDetailPresenter
    private var state: ViewState? = null
    private var referenceGuid: String? = null

    private var _binding: MyPointsProductDetailBinding? = null
    /**
     * Non-null view of _binding that throws outside the window from onCreateView to onDestroyView,
     * so it must only be read while the view exists.
     */
    private val binding get() = _binding!!
    private val contentState: TrackingEvent = TrackingEvent.ScreenTracking(Screen.PointsProductDetail())
    /**
     * A single builder reused for the description; bindTransactionDetail clears both its text and
     * its spans before each rebuild, so repeated binds do not stack content or bold ranges.
     */
    private val description = SpannableStringBuilder()

    override val screenTracking: TrackingEvent get() = contentState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read before injection because the value is passed into MyPointsProductDetailModule.
        referenceGuid = arguments?.getString("Reference.Guid")

        DaggerMyPointsProductDetailComponent
            .builder()
            .appComponent(requireActivity().getAppComponent())
            .dependencies(MyPointsProductDetailModule(referenceGuid))
            .build()
            .inject(this)
        // Must come after inject, since presenter is lateinit and only set by the component.
        PresenterStore.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyPointsProductDetailBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any binding access after
        // this point throws.
        _binding = null
    }

    fun setState(state: ViewState?) {
        this.state = state
    }

    override fun onDetach() {
        super.onDetach()
        state = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.root.setTitle(R.string.points_purchased_points_product)

        // Enabling the options menu routes the toolbar's home button to onOptionsItemSelected.
        setHasOptionsMenu(true)
        val actionBarView = binding.toolbar.root
        setupToolbar(actionBarView, true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == android.R.id.home) {
            navigateBack()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The dialog body is inflated without a parent, conditionText is rendered as HTML, and
     * LinkMovementMethod makes any links in it clickable.
     */
    private fun showConditionsDialog(transactionDetail: RalveVioRedemptionTransactionDetail, it: View) {
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.dialog_point_shop_conditions, null)
        val descriptionTextView = dialogView.findViewById<TextView>(R.id.description_text)

        descriptionTextView.text = transactionDetail.conditionText?.fromHtml()
        descriptionTextView.movementMethod = LinkMovementMethod.getInstance()

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.point_shop_conditions)
            .setView(dialogView)
            .setPositiveButton(R.string.close) { dialog: DialogInterface, which: Int ->
                onConditionsDismissed(dialog, which)
            }
            .show()
    }

    private fun onConditionsDismissed(dialog: DialogInterface, which: Int) {
    }

    /**
     * Opens the URL with an ACTION_VIEW intent; any exception from parsing or starting the
     * activity is caught, so the tap then does nothing.
     */
    private fun openUrl(url: String, view: View) {
        try {
            val intents = Intent(Intent.ACTION_VIEW)
                .apply { data = Uri.parse(url) }
            startActivity(intents)
        } catch (ex: Exception) {
        }
    }

    /**
     * Example: brand "Acme" with body "Fresh bread" produces "Acme. Fresh bread" with only "Acme."
     * in bold; without a brand the text starts with the leading space.
     */
    private fun bindTransactionDetail(transactionDetail: RalveVioRedemptionTransactionDetail) {
        binding.title.text = transactionDetail.offerHeadingLong
        val body = transactionDetail.combinedBodyText
        val brand = transactionDetail.offerBrand
        val formattedBody = if (body != null) {
            body.fromHtml()
        } else {
            null
        }
        description.clear()
        description.clearSpans()
        if (brand != null) {
            val boldSpan = StyleSpan(Typeface.BOLD)
            // startIndex is 0 after the clear, so the span covers exactly the brand and its
            // period.
            val startIndex = description.length
            description.append("$brand.")
            description.setSpan(
                boldSpan,
                startIndex,
                description.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        if (formattedBody != null) {
            description.append(" $formattedBody")
        }
        binding.description.text = description

        val url = transactionDetail.imageUrl
        // The image area is shown in progress state before loading; a null url leaves it that way,
        // and only a null transformed URL hides it.
        binding.imageWrapper.isVisible = true
        binding.imageWrapper.showProgress()
        if (url != null) {
            // The transformer may return null, which is the case that hides the image area.
            val transformedUrl = ImageUrlTransformer.transformUrl(url, false)
            if (transformedUrl != null) {
                binding.imageWrapper.isVisible = true
                Picasso.get()
                    .load(transformedUrl)
                    .placeholder(
                        R.drawable.placeholder
                    )
                    .loadInto(binding.imageWrapper)
            } else {
                binding.imageWrapper.isVisible = false
            }
        }

        binding.instructions.text = transactionDetail.instructionText?.let {
            it.fromHtml()
        }

        // Each bind replaces the previous listener, so the dialog always shows the most recently
        // bound detail.
        binding.conditionsBtn.setOnClickListener {
            showConditionsDialog(transactionDetail, it)
        }
    }

    private fun bindRedemptionStatus(transactionDetail: RalveVioRedemptionTransactionDetail) {
        // Only an explicit true counts as redeemed; null is treated as still active.
        val isExpired = transactionDetail.redeemedOrExpired == true
        // Partner items that are redeemed fall through to the else branch and show the bought
        // description instead.
        if (isExpired && transactionDetail.isPartner != true) {
            binding.statusDescription.text =
                getString(R.string.point_shop_item_used)

            binding.statusDescription.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    se.ixvalor.common.R.color.red
                )
            )

            val redeemedBy = transactionDetail.redeemedBy;

            // With no redeemer, only the generic redeemed-or-expired card is shown; otherwise a
            // message is built and shown on cardRedeemed.
            if (redeemedBy.isNullOrEmpty()) {
                binding.cardRedeemedOrExpired.isVisible = true;
            } else {
                // The message starts with the redeemer. The date and the store are appended when
                // present, and the closing period is added after a non-empty message.
                val redeemedMessage = StringBuilder()
                val redeemedByValue = transactionDetail.redeemedBy;

                if (redeemedByValue != null) {
                    redeemedMessage.append("Varan hämtades ut av $redeemedByValue")
                }

                val redeemedOn = transactionDetail.redeemedOn;

                if (redeemedOn != null) {
                    redeemedMessage.append(" ${DateFormatters.DATE.format(redeemedOn)}")
                }

                val redeemedStore = transactionDetail.redeemedStore?.nullIfEmpty()

                if (redeemedStore != null) {
                    redeemedMessage.append(", $redeemedStore")
                }

                if (redeemedMessage.toString().nullIfEmpty() != null) {
                    redeemedMessage.append(".")
                }

                val redeemedMessageText = binding.cardRedeemed
                redeemedMessageText.text = redeemedMessage.toString()
                redeemedMessageText.isVisible = true;
            }
        } else {

            // The bought-description format is filled with the long heading and the points, which
            // StringFormatter formats when they are present.
            val descriptionText = String.format(
                resources.getString(R.string.point_shop_item_bought_description),
                transactionDetail.offerHeadingLong,
                transactionDetail.points?.let { StringFormatter.formatNumber(it) }
            )
            binding.statusDescription.text = descriptionText

            // Only an explicit false shows the loaded-onto-card row, so null isPartner leaves it
            // hidden; a missing purchase date shows as an empty string.
            if (transactionDetail.isPartner == false) {
                binding.loadedOntoCardDate.text = transactionDetail.purchaseDate ?: ""
                binding.cardLoadedOntoCard.isVisible = true
            }

            binding.expirationDate.show()
            binding.expirationDate.text = getAvailableUptoText(transactionDetail)
        }
    }

    /**
     * Prefers the expirationDate string as given and falls back to userOfferValidity formatted
     * with DateFormatters.DATE. When neither is present it returns an empty string, and the
     * expiration view is then shown blank.
     */
    private fun getAvailableUptoText(transactionDetail: RalveVioRedemptionTransactionDetail): String {
        if (!transactionDetail.expirationDate.isNullOrEmpty()) {
            return getString(R.string.available_upto, transactionDetail.expirationDate)
        }

        if (transactionDetail.userOfferValidity != null) {
            return getString(R.string.available_upto, DateFormatters.DATE.format(transactionDetail.userOfferValidity!!))
        }

        return ""
    }

    private fun copyPromoCode(promoCode: String, view: View) {
        // Returns early when the fragment is detached. If the clipboard service is null, nothing
        // is copied, but the toast is still shown.
        val context = this.context ?: return
        val clipData = context.getSystemService(Context.CLIPBOARD_SERVICE)
                as ClipboardManager?
        val clip = ClipData.newPlainText(context.getString(R.string.checkout_promo_code), promoCode)
        clipData?.setPrimaryClip(clip)
        Toast.makeText(requireContext(), context.getString(R.string.copied), Toast.LENGTH_SHORT).show()
    }


    override fun hideError() {
        binding.errorView.root.hide()
    }

    override fun showUrl(uri: String) {
        // campaignCode is also written by showQrCode, so whichever of these callbacks runs last
        // decides its text.
        binding.campaignCode.text = uri
        binding.url.show();
        binding.url.setOnClickListener {
            openUrl(uri, it);
        }
    }

    override fun showRedemptionCode(code: String) {
        // An empty code hides both the copy button and the text container; codeContainer is hidden
        // in every case.
        binding.copyCode.setVisible(code.isNotEmpty())

        binding.textCodeContainer.setVisible(code.isNotEmpty())
        binding.textCode.text = code
        binding.codeContainer.hide()
    }

    override fun showTransactionDetail(redemptionTransactionDetail: RalveVioRedemptionTransactionDetail) {
        // The content is bound first, then the status section, which reuses offerHeadingLong and
        // sets status and expiry views.
        bindTransactionDetail(redemptionTransactionDetail)
        bindRedemptionStatus(redemptionTransactionDetail)
    }

    override fun showError() {
        binding.errorView.root.show()
    }

    override fun showPromoCode(code: String) {
        binding.copyCode.setVisible(code.isNotEmpty())
        // The listener captures this code. An empty code hides the button, so its listener cannot
        // be reached.
        binding.copyCode.setOnClickListener {
            copyPromoCode(code, it);
        }
    }

    override fun showQrCode(qrCode: String, barcodeFormat: BarcodeFormat) {
        binding.campaignCode.text = qrCode

        // The generator may return null, which leaves the QR view hidden. On success, a delayed
        // transition on the fragment's root view, which must be a ViewGroup, animates the QR view
        // appearing.
        val bitmap = BarcodeGenerator.createBarcodeBitmap(
            qrCode, barcodeFormat
        )
        if (bitmap != null) {
            binding.qrCode.setImageBitmap(bitmap)
            Transitions.beginDelayedTransition(view as ViewGroup)
            binding.qrCode.show()
        }
    }
}
