/*
 * Shows a bottom sheet that asks the user to confirm one delivery time window and reports the
 * outcome to a listener. newInstance packs a DeliveryTimeInfo into the arguments. onCreateDialog
 * then reads it back, resolves the mode, fills the texts and wires the clicks. Pressing select
 * sends the window id to the activity-scoped CheckoutViewModel, and its observed state switches
 * between the spinner, reserve success and failure. Bottom sheet drag callbacks show or hide the
 * toolbar and dismiss the dialog once the sheet is hidden. onDestroy removes the observer and
 * resets the view model.
 */
package app.checkout4

import android.app.Dialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.hub.HubComponent
import app.ixradex.SpanStyler
import app.ixradex.activityComponent
import app.ixradex.ToolbarHelper
import app.util2.hide
import app.util2.show
import app.core.CheckoutResult as CheckoutViewModelFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.PresenterInjector
import common.util.dpToPx
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryType

class ReserveDeliveryTimeDialogFragment : BottomSheetDialogFragment() {

    /**
     * Kept as one instance so that the same object passed to observeForever can later be removed
     * in onDestroy.
     */
    private val stateObserver = StateObserver()

    /**
     * A Loaded state calls onReserved and then dismiss, so after a successful reserve the host
     * receives onReserved followed by onDismissed.
     */
    interface ReserveListener {
        fun onReserved()
        fun onDismissed()
    }

    /* Views */
    private lateinit var tvTitle: TextView
    /**
     * These views are assigned in bindViews from the inflated layout, and reading one before
     * onCreateDialog has run throws UninitializedPropertyAccessException.
     */
    private lateinit var tvSubtitle: TextView
    private lateinit var tvTimeWarning: TextView
    private lateinit var tvCancel: TextView
    private lateinit var btnSelect: View
    private lateinit var toolbar: androidx.appcompat.widget.Toolbar
    private lateinit var loading: ProgressBar

    /* Bottom sheet */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    /**
     * Both state changes and slide steps recompute the toolbar, so it follows the sheet position
     * continuously; the state check there also dismisses the dialog when the sheet is hidden.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            updateToolbarVisibility()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            updateToolbarVisibility()
        }
    }

    /**
     * It is read first in onCreateDialog, so it must already be set by the injection started in
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: CheckoutViewModelFactory

    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this dialog and is shared
     * within the activity; this is why onDestroy calls reset on it.
     */
    lateinit var viewModel: CheckoutViewModel

    /**
     * Set through setListener; while it is null, reserve and dismiss outcomes are not reported.
     */
    private var listener: ReserveListener? = null
    /**
     * Stays null when the arguments lack DELIVERY_TIME_INFO, and then a select click does nothing.
     */
    private var deliveryTimeInfo: DeliveryTimeInfo? = null
    /**
     * Default mode, which is kept when there is no info or when its mode string is unknown.
     */
    private var deliveryMode: DeliveryType =
        DeliveryType.HomeDelivery

    /**
     * Builds a HubComponent from the activity's component and hands this fragment to
     * PresenterInjector; onCreate always runs before onCreateDialog, where viewModelFactory is
     * first used.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterInjector.create(this) {
            HubComponent.newBuilder()
                .setAppComponent(requireActivity().activityComponent())
                .build()
        }.onResult(this)
    }

    /**
     * Leaves deliveryTimeInfo untouched when there are no arguments or when the key is absent.
     */
    private fun readArguments() {
        arguments?.apply {
            if (containsKey(DELIVERY_TIME_INFO)) {
                deliveryTimeInfo = requireArguments()
                    .getParcelable(DELIVERY_TIME_INFO)
            }
        }
    }

    /**
     * Matches the mode string against each DeliveryType's toString, so any other text, for example
     * "Express", falls back to HomeDelivery. It must run after readArguments, because the info is
     * null before then.
     */
    private fun resolveMode() {
        deliveryTimeInfo?.let { info ->
            deliveryMode = when (info.deliveryMode) {
                DeliveryType.HomeDelivery.toString() ->
                    DeliveryType.HomeDelivery

                DeliveryType.Pickup.toString() ->
                    DeliveryType.Pickup

                else ->
                    DeliveryType.HomeDelivery
            }
        }
    }

    /**
     * The pickup title inserts the lowercased pickupTypeTitle, so "Drive In" becomes "drive in";
     * with no info the inserted text is empty.
     */
    private fun resolveTitle(): String {
        return when (deliveryMode) {
            DeliveryType.HomeDelivery ->
                getString(R.string.delivery_reserve_home_delivery_title)

            DeliveryType.Pickup -> {
                val type = deliveryTimeInfo
                    ?.pickupTypeTitle
                    ?.lowercase() ?: ""

                getString(
                    R.string.delivery_reserve_pickup_delivery_title,
                    type
                )
            }
        }
    }

    /**
     * A null view returns early and leaves every lateinit view unassigned.
     */
    private fun bindViews(view: View?) {
        if (view == null) return

        tvTitle = view.findViewById(R.id.tv_title)
        tvSubtitle = view.findViewById(R.id.tv_subtitle)
        tvTimeWarning = view.findViewById(R.id.second_info_text)
        tvCancel = view.findViewById(R.id.btn_cancel)
        btnSelect = view.findViewById(R.id.select_reserve_time)
        toolbar = view.findViewById(R.id.toolbar)
        loading = view.findViewById(R.id.select_reserve_time_loading)
    }

    /**
     * The subtitle reads "dayDate, kl start-end"; for example dayDate "Monday", startHour "10" and
     * endHour "12" give "Monday, kl 10-12", with "Monday" and "10-12" bolded.
     */
    private fun bindDetails() {
        tvTitle.text = resolveTitle()

        val info = deliveryTimeInfo
        val startEndTime = info?.startHour + "-" + info?.endHour
        val dateTimeDetails =
            info?.dayDate + ", kl " + "${startEndTime}"

        val span = SpannableStringBuilder().apply {
            append(dateTimeDetails)

            // requireContext throws when the fragment is detached, so both bold calls are skipped
            // in that case.
            if (context != null) {

                SpanStyler.boldSubstring(
                    builder = this,
                    context = requireContext(),
                    substring = info?.dayDate ?: ""
                )

                SpanStyler.boldSubstring(
                    builder = this,
                    context = requireContext(),
                    substring = startEndTime
                )
            }
        }

        tvSubtitle.text = span

        // The warning string resource is parsed as HTML, so any markup in it shows as formatting
        // rather than as raw tags.
        val warningTimeText = HtmlCompat.fromHtml(
            getString(R.string.delivery_reserve_time_warning),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        tvTimeWarning.text = warningTimeText
    }

    private fun bindClickListeners() {
        tvCancel.setOnClickListener(::onCancelClick)
        btnSelect.setOnClickListener(::onSelectClick)
    }

    /**
     * An empty timeWindowId sends nothing and leaves the button visible; otherwise the result
     * arrives later through the observed state, not from this call.
     */
    private fun onSelectClick(view: View) {
        deliveryTimeInfo?.let { info ->
            if (info.timeWindowId.isNotEmpty()) {
                viewModel.selectTimeWindow(info.timeWindowId)
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * observeForever has no lifecycle owner, so updates keep arriving until onDestroy removes the
     * observer.
     */
    private fun observeViewModel() {
        viewModel.state.observeForever(stateObserver)
    }

    inner class StateObserver : Observer<CheckoutState> {
        override fun onChanged(value: CheckoutState) {
            handleReserveState(value)
        }
    }

    /**
     * Loaded waits 500 ms in lifecycleScope before restoring the button, notifying and dismissing;
     * if the fragment is destroyed first, the coroutine is cancelled and neither onReserved nor
     * dismiss runs. Failed restores the button and dismisses at once without onReserved.
     */
    private fun handleReserveState(state: CheckoutState) {
        when (state) {
            CheckoutState.Loaded -> {
                lifecycleScope.launch {

                    /* Small delay */
                    delay(500L);

                    showSelectButton()

                    listener?.onReserved()
                    dismiss()
                }
            }

            CheckoutState.Failed -> {
                showSelectButton()
                dismiss()
            }

            CheckoutState.Loading -> {
                showLoading()
            }

            CheckoutState.Initial -> {
                /* no-op */
            }
        }
    }

    private fun showLoading() {
        loading.show()
        btnSelect.hide()
    }

    private fun showSelectButton() {
        loading.hide()
        btnSelect.show()
    }

    /**
     * The order matters: the view model is fetched before anything observes it, bindViews runs
     * before the toolbar is touched, and readArguments and resolveMode run before bindDetails,
     * because the title depends on the mode.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel = ViewModelProvider(requireActivity(), viewModelFactory)
            .get(CheckoutViewModel::class.java)

        val dialog = BottomSheetDialog(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        val view = inflater.inflate(
            R.layout.dialog_reserve_delivery_time,
            null
        )

        dialog.setContentView(view)
        bindViews(view)

        // Clears the toolbar text so that only the close icon shows.
        toolbar.title = ""

        readArguments()
        resolveMode()
        bindDetails()
        bindClickListeners()

        val closeIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_close
        )

        // mutate gives this icon its own drawable state, so the accent tint does not carry over to
        // other uses of ic_close.
        if (closeIcon != null) {
            val color = ContextCompat.getColor(
                requireContext(),
                CommonR.color.colorAccent
            )

            closeIcon.mutate().setColorFilter(
                color,
                PorterDuff.Mode.SRC_ATOP
            )

            toolbar.navigationIcon = closeIcon
        }

        toolbar.setNavigationOnClickListener(::onNavigationClick)

        // This must follow setContentView, because the behavior is looked up on the container the
        // dialog placed the view into.
        attachBehavior(view)
        attachBottomSheetCallback()

        // The navigation bar styling is applied only on API 27 and above.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            ToolbarHelper.applyNavigationBarStyle(dialog)
        }

        observeViewModel()

        return dialog
    }

    private fun onNavigationClick(v: View?) {
        dismiss()
    }

    /**
     * Removing the observer stops updates from the shared view model, and reset clears its state
     * before the next use.
     */
    override fun onDestroy() {
        super.onDestroy()
        viewModel.state.removeObserver(stateObserver)
        viewModel.reset()
    }

    /**
     * Every dismissal, including cancel, close and the ones after Loaded or Failed, notifies the
     * listener before the callback is detached.
     */
    override fun onDismiss(dialog: android.content.DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed()
        detachBottomSheetCallback()
    }

    /**
     * BottomSheetBehavior.from throws if the parent's layout params carry no BottomSheetBehavior,
     * so the view must already sit inside the dialog's sheet.
     */
    private fun attachBehavior(v: View) {
        val parent = v.parent as View
        bottomSheetBehavior = BottomSheetBehavior.from(parent)
    }

    /**
     * Finds the behavior through the fragment's view and returns without doing anything when that
     * view or its parent is null.
     */
    private fun detachBottomSheetCallback() {
        val parent = view?.parent as? View ?: return
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams

        val behavior = params.behavior as? BottomSheetBehavior<View>

        behavior?.removeBottomSheetCallback(bottomSheetCallback)
    }

    private fun attachBottomSheetCallback() {
        // The fragment's view is still null in onCreateDialog, so the behavior found by
        // attachBehavior is used instead.
        val behavior = bottomSheetBehavior

        behavior.addBottomSheetCallback(bottomSheetCallback)
    }

    /**
     * b is the toolbar's bottom minus its height while it is shown, or just its bottom while it is
     * gone, and top is the sheet container's offset. For example, with bottom 150, height 56, top
     * 0 and 56dp equal to 112 px, b + top is 94, which is below 112, so the toolbar is made
     * visible.
     */
    private fun updateToolbarVisibility() {
        val bp = toolbar.bottom

        val b = bp - if (toolbar.visibility == View.GONE) {
            0
        } else {
            toolbar.height
        }

        val offset = context?.resources?.dpToPx(56f)?.toInt() ?: 0

        val top = (toolbar.parent?.parent as? View)?.top

        if (bottomSheetBehavior.state ==
            BottomSheetBehavior.STATE_HIDDEN
        ) {
            dismiss()
        } else if ((b + (top ?: 0)) < offset) {
            toolbar.visibility = View.VISIBLE
        } else {
            toolbar.visibility = View.GONE
        }
    }

    /**
     * Replaces any earlier listener, and null stops all callbacks.
     */
    fun setListener(listener: ReserveListener?) {
        this.listener = listener
    }

    fun getListener(): ReserveListener? = listener

    /**
     * Carries the chosen window through the fragment arguments; storeId, storeName and postalCode
     * are the only nullable fields.
     */
    data class DeliveryTimeInfo(
        val deliveryMode: String,
        val dayDate: String,
        val startHour: String,
        val endHour: String,
        val timeWindowId: String,
        val weekDayName: String,
        val deliveryDate: String,
        val pickupTypeTitle: String,
        val storeId: String?,
        val storeName: String?,
        val postalCode: String?
    ) : android.os.Parcelable {

        /**
         * The read order must match writeToParcel field by field; the first eight reads use !!, so
         * a null there throws.
         */
        constructor(parcel: android.os.Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(
            parcel: android.os.Parcel,
            flags: Int
        ) {
            with(parcel) {
                writeString(deliveryMode)
                writeString(dayDate)
                writeString(startHour)
                writeString(endHour)
                writeString(timeWindowId)
                writeString(weekDayName)
                writeString(deliveryDate)
                writeString(pickupTypeTitle)
                writeString(storeId)
                writeString(storeName)
                writeString(postalCode)
            }
        }

        /**
         * Returns 0 because the parcel holds only strings and no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
         * lookup requires.
         */
        companion object CREATOR :
            android.os.Parcelable.Creator<DeliveryTimeInfo> {

            override fun createFromParcel(
                parcel: android.os.Parcel
            ): DeliveryTimeInfo {
                return DeliveryTimeInfo(parcel)
            }

            override fun newArray(size: Int): Array<DeliveryTimeInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val DELIVERY_TIME_INFO = "delivery_time_info"

        /**
         * The parameter order differs from DeliveryTimeInfo's, so values are rearranged into
         * constructor order below, and a null pickupTypeTitle is stored as an empty string.
         */
        fun newInstance(
            deliveryMode: String,
            startHour: String,
            endHour: String,
            dayDate: String,
            weekDayName: String,
            deliveryDate: String,
            timeWindowId: String,
            pickupTypeTitle: String? = null,
            storeId: String? = null,
            storeName: String? = null,
            postalCode: String? = null
        ): ReserveDeliveryTimeDialogFragment {

            return ReserveDeliveryTimeDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        DELIVERY_TIME_INFO,
                        DeliveryTimeInfo(
                            deliveryMode,
                            dayDate,
                            startHour,
                            endHour,
                            timeWindowId,
                            weekDayName,
                            deliveryDate,
                            pickupTypeTitle ?: "",
                            storeId,
                            storeName,
                            postalCode
                        )
                    )
                }
            }
        }
    }
}
