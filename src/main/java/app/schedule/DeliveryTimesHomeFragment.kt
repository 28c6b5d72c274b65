/*
 * Hosts the delivery-times list. It injects a DeliveryCalendarView presenter, which pushes rows
 * back through showTimeSlots into a DeliveryTimesHomeAdapter, and turns the adapter's row
 * callbacks into presenter calls. New rows and arrow taps report the presenter's selected date to
 * the optional host, and slot taps report the chosen slot. Tapping the date header opens a date
 * picker limited to the presenter's selectedDates, and the picked date comes back through
 * onDateSet. The adapter is made in onCreate, attached to the list in onViewCreated, and loses its
 * listener in onDetach.
 */
package app.schedule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DeliveryTimesOverviewBinding2
import app.checkout.CheckoutComponent
import app.core.BaseFragment
import app.core.TrackingEvent
import app.delivery.DeliveryCalendarView
import app.delivery.DeliveryTimeSlotsView
import app.ixradex.appComponent
import app.ixradex.openUrl
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import delivery.ui.DeliveryTimeListener
import injection.PresenterInjector
import presenterstate.PresenterStateRestorer
import java.time.LocalDate
import java.util.Calendar
import javax.inject.Inject

class DeliveryTimesHomeFragment : BaseFragment(),
    DeliveryTimeSlotsView, DeliveryTimesHomeAdapter.HomeListener,
    DatePickerDialog.OnDateSetListener, DeliveryTimeListener {

    /**
     * Optional parent callbacks; when isDetached returns true, showTimeSlots ignores incoming
     * rows.
     */
    interface HomeFragmentHost {
        fun onSlotChanged(scheduleListItem: DeliveryTimesColumnItem.DeliveryTimeSlotsItem)
        fun isDetached(): Boolean
        fun onDateChanged(date: LocalDate)
    }

    @Inject
    lateinit var presenter: DeliveryCalendarView

    private lateinit var adapter: DeliveryTimesHomeAdapter

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * IllegalStateException from checkNotNull.
     */
    private val binding: DeliveryTimesOverviewBinding2 get() = checkNotNull(_binding)
    private var _binding: DeliveryTimesOverviewBinding2? = null
    var host: HomeFragmentHost? = null

    override val screenTracking: TrackingEvent = TrackingEvent.Cleared


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs before the restore, because the restore is handed the presenter field,
        // which is unset until injection fills it.
        PresenterInjector.create(this) {
            CheckoutComponent.builder()
                .setAppComponent(requireActivity().appComponent)
                .build()
        }.onEvent(this)

        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        // Created here rather than with the view, so the same adapter and its rows survive the
        // view being rebuilt; onViewCreated attaches it again.
        adapter = DeliveryTimesHomeAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = DeliveryTimesOverviewBinding2.inflate(inflater, container, false)
        this._binding = binding

        return binding.content
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        adapter.listener = null
    }

    override fun onStart() {
        super.onStart()
        // A picker shown before the fragment was recreated may still be on screen; finding it by
        // the tag used in onDatePickerRequested makes this fragment its listener again, so a pick
        // still reaches onDateSet.
        val datePickerDialog = activity?.supportFragmentManager?.findFragmentByTag("DeliveryTimesDatePicker.tag") as? DatePickerDialog
        datePickerDialog?.setOnDateSetListener(this)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        adapter.listener = this
    }

    override fun showTimeSlots(timeSlots: List<DeliveryItem>) {
        // Rows are dropped only when a host exists and reports that it is detached; with a null
        // host they are still shown.
        if (host?.isDetached() == true) return
        adapter.submitItems(timeSlots)


        refreshSelectedDate()
    }

    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // The picker's months are zero-based while LocalDate's are one-based, so a monthOfYear of
        // 0 becomes month 1.
        val date = LocalDate.of(year, monthOfYear+1, dayOfMonth)

        presenter.selectDate(date)
    }

    override fun onNextClick() {
        presenter.showNextDate()

        // The host gets whatever selected date the presenter holds once showNextDate returns;
        // showTimeSlots reports the date again when new rows arrive.
        refreshSelectedDate()
    }

    override fun onPreviousClick() {
        presenter.showPreviousDate()

        refreshSelectedDate()
    }

    override fun onOrderGroceryBag() {
        context?.let { it.openUrl("https://www.grocery.example/handla/matkasse/") }
    }

    override fun onLateSlotSelected(scheduleListItem: DeliveryTimesColumnItem.DeliveryTimeSlotsItem) {
        // Early and late slots lead to the same presenter and host calls; the two callbacks differ
        // only in which column was tapped.
        presenter.selectTimeWindow(scheduleListItem)
        host?.onSlotChanged(scheduleListItem)
    }

    override fun onEarlySlotSelected(scheduleListItem: DeliveryTimesColumnItem.DeliveryTimeSlotsItem) {
        presenter.selectTimeWindow(scheduleListItem)
        host?.onSlotChanged(scheduleListItem)
    }

    override fun refresh() {
        presenter.clearSelectedTimeWindow()
    }

    override fun onRetry() {
        presenter.retry()
    }

    override fun onDatePickerRequested(date: LocalDate) {
        // The picker opens on the presenter's selected date if there is one, otherwise on today;
        // the date passed in from the header is only forwarded to the host.
        val selectedDate = presenter.observeSelectedDate().value
        val currentDate = Calendar.getInstance()

        if (selectedDate != null) {
            // The indexed assignment calls Calendar.set(year, month, day); the month is lowered by
            // one because Calendar months are zero-based.
            currentDate[selectedDate.year, selectedDate.monthValue - 1] = selectedDate.dayOfMonth
        }

        activity?.supportFragmentManager?.let {
            val datePickerDialog = DatePickerDialog()
            datePickerDialog.initialize(this, currentDate[Calendar.YEAR], currentDate[Calendar.MONTH], currentDate[Calendar.DAY_OF_MONTH])
            datePickerDialog.setOkText("OK")
            datePickerDialog.setCancelText("Avbryt")
            // Only the presenter's selectedDates can be picked; each becomes a Calendar with a
            // zero-based month and keeps the current time of day.
            datePickerDialog.setSelectableDays(
                presenter.selectedDates.map {
                    Calendar.getInstance().apply {
                        set(it.year, it.monthValue - 1, it.dayOfMonth)
                    }
                }.toTypedArray())

            // The tag matches the lookup in onStart, which reconnects the listener after
            // recreation.
            datePickerDialog.show(it, "DeliveryTimesDatePicker.tag")
        }

        // This runs even when no fragment manager is available and so no picker was shown.
        host?.onDateChanged(date)

    }

    private fun refreshSelectedDate() {
        val date = presenter.observeSelectedDate().value

        // When the presenter has no selected date, the host is not called.
        if (date != null) {
            host?.onDateChanged(date)
        }
    }

    companion object
}
