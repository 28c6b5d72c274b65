/*
 * Shows a dialog saying the delivery time slot has expired, is not available or is about to
 * expire, with a cancel button and a confirm button. newInstance puts the TimeSlotAlert into the
 * arguments, and onCreate injects the analytics tracker through SessionComponentFactory.
 * onCreateView inflates the binding and styles the window. onViewCreated then picks the texts from
 * the alert type, wires both buttons and logs one analytics event.
 */
package app.session

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import analytics.events.PointGroupHelper as SelectDeliveryEvent
import app.binding.DeliveryTimesExpiredBinding
import app.cart4.TimeSlotAlert
import app.cart4.TimeSlotAlertType
import app.ixradex.getAppComponent
import app.screen.FirebaseTracker
import javax.inject.Inject
import se.ixvalor.coop.R

class TimeSlotAlertFragment : DialogFragment() {
    @Inject
    lateinit var coopFirebaseAnalytics: FirebaseTracker

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: DeliveryTimesExpiredBinding? = null

    interface ConfirmListener {
        fun onConfirm()
    }

    private var confirmListener: ConfirmListener? = null

    fun setConfirmListener(confirmListener: ConfirmListener?) {
        this.confirmListener = confirmListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to finish before onViewCreated reads coopFirebaseAnalytics, or that
        // lateinit field throws on first use.
        SessionComponentFactory
            .builder()
            .setAppComponent(requireActivity().getAppComponent())
            .build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DeliveryTimesExpiredBinding.inflate(inflater, container, false)

        configureDialogWindow()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the old view hierarchy is not kept alive while the fragment instance
        // outlives its view.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the caller's reference on detach, so setConfirmListener has to be called again if
        // the fragment is attached again.
        confirmListener = null
    }

    private fun configureDialogWindow() {
        // This runs before the dialog gets its content, which requestFeature requires. When the
        // fragment is not shown as a dialog, dialog is null and nothing happens.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindAlertText()

        binding.cancel.setOnClickListener(this::onCloseClick)
        binding.selectReserveTime.setOnClickListener(this::onConfirmClick)

        coopFirebaseAnalytics.logEvent(SelectDeliveryEvent.TimeLostEvent)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        // The listener is told before the dialog closes; with no listener set, confirm only closes
        // it.
        confirmListener?.onConfirm()
        dismiss()
    }

    private fun bindAlertText() {
        val timeSlotAlert = arguments?.getParcelable<TimeSlotAlert>(TIME_SLOT_ALERT)
        // A missing argument or a null type falls to the else branch, which shows the
        // about-to-expire texts.
        when (timeSlotAlert?.type) {
            TimeSlotAlertType.EXPIRED -> {
                binding.title.text = getString(R.string.time_window_alert_expired_title)
                binding.subtitle.text = getString(R.string.time_window_alert_expired_subtitle)
            }
            TimeSlotAlertType.NOT_AVAILABLE -> {
                binding.title.text = getString(R.string.time_window_alert_not_available_title)
                binding.subtitle.text = getString(R.string.time_window_alert_not_available_subtitle)
            }
            else -> {
                binding.title.text = getString(R.string.time_window_alert_about_to_expire_title)
                binding.subtitle.text =
                    getString(R.string.time_window_alert_about_to_expire_subtitle)
            }
        }
    }

    companion object {
        private const val TIME_SLOT_ALERT = "time_slot_alert"
        /**
         * The alert travels in the arguments bundle, so it survives recreation of the fragment;
         * bindAlertText reads it back with getParcelable under the same key.
         */
        fun newInstance(
            timeSlotAlert: TimeSlotAlert
        ) = TimeSlotAlertFragment().also {
            it.arguments = bundleOf(
                TIME_SLOT_ALERT to timeSlotAlert
            )
        }
    }
}
