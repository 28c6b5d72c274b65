/*
 * Hosts the pickup-times list: the injected StoreSelectionView presenter pushes rows through
 * showTimeSlots and the store button state through showStoreActions. The fragment passes row
 * events such as refresh, date paging and slot taps on to the presenter, and reports the chosen
 * date or slot to its host through PickupTimesViewCallbacks. The call order matters: onCreate
 * injects and restores the presenter before creating the adapter, and onViewCreated attaches the
 * adapter and sets itself as the adapter's listener. The view binding exists only from
 * onCreateView to onDestroyView, and both listeners are cleared in onDetach.
 */
package app.delivery2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PickupTimesBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.cart4.PickupOption
import app.ixradex.coreComponent
import app.ixradex.openUrl
import app.storeselection.StoreSearchAction
import app.storeselection.StoreSelectionDetailView
import app.storeselection.StoreSelectionView
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import delivery.ui.DeliveryTimeListener
import injection.PresenterInjector
import java.time.LocalDate
import java.util.Calendar
import javax.inject.Inject
import pickuptimes.DaggerPickupTimesComponent
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R

/**
 * This fragment is responsible for displaying available pickup times
 * with or without a selected store. The UI varies depending
 * on the selected store and grocery bag support.
 */
class PickupTimesFragment : BaseFragment(), StoreSelectionDetailView, PickupTimesAdapter.PickupTimesListener, DatePickerDialog.OnDateSetListener, DeliveryTimeListener {
    companion object {
        /**
         * The same tag is used to show the dialog and to find it again after the fragment is
         * recreated.
         */
        private const val DATE_PICKER_TAG = "PickupTimesDatePicker.tag"
    }

    /**
     * Non-null only from onCreateView to onDestroyView; every binding!! assumes it is called
     * within that window.
     */
    private var binding: PickupTimesBinding? = null

    @Inject
    lateinit var presenter: StoreSelectionView
    private lateinit var adapter: PickupTimesAdapter

    /**
     * Set by the host, and null until then or after detach, so host notifications are skipped in
     * those periods.
     */
    var listener: PickupTimesViewCallbacks? = null
    override val screenTracking: TrackingEvent? = TrackingEvent.Cleared

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component is built from the activity's core component and must inject the presenter
        // before the restore on the next line uses it.
        PresenterInjector.create(this) {
            DaggerPickupTimesComponent.builder()
                    .dependencies(requireActivity().coreComponent())
                    .build()
        }.inject(this)
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
        // The adapter is created once per fragment and outlives its views, so onViewCreated
        // attaches it to each new RecyclerView.
        adapter = PickupTimesAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PickupTimesBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding on to views that have already been
        // destroyed.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // After this, clicks in rows and presenter updates no longer reach this fragment or its
        // host.
        adapter.listener = null
        listener = null
    }

    override fun onStart() {
        // A date picker that survived recreation still points at the old listener, so it is found
        // by tag and given this instance again.
        super.onStart()
        (activity?.supportFragmentManager?.findFragmentByTag(DATE_PICKER_TAG) as? DatePickerDialog)?.setOnDateSetListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter

        adapter.listener = this
        binding!!.storeButton.setOnClickListener { listener?.onRetry() }
    }

    /**
     * Nothing is sent while the presenter has no selected date.
     */
    private fun publishSelectedDate() {
        val selectedDate = presenter.selectedDate.value
        if (selectedDate != null) {
            listener?.onDateSelected(selectedDate)
        }
    }

    override fun onNextDateClicked() {
        presenter.showProgress()
        publishSelectedDate()
    }

    override fun onPreviousDateClicked() {
        presenter.hideProgress()
        publishSelectedDate()
    }

    override fun onTimeSlotSelected(item: DeliveryTimeSlotListItem.DeliveryTimeSlotsItem) {
        presenter.setDateFilter(item)
        listener?.showSelectedTimeSlot(item, presenter.getSelectedDateText())
    }

    /**
     * The picker counts months from zero, so monthOfYear 0 becomes month 1 (January) for
     * LocalDate.
     */
    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        presenter.showDate(LocalDate.of(year, monthOfYear + 1, dayOfMonth))
    }

    override fun onOrderGroceryBagClicked() {
        context?.openUrl("https://www.grocer.example/handla/matkasse/")
    }

    override fun showTimeSlots(items: List<DeliveryListItem>) {
        // While the host reports busy, both the list update and the date report are skipped and
        // the old rows stay on screen.
        if (listener?.isBusy() == true) return
        adapter.updateItems(items)
        publishSelectedDate()
    }

    override fun showStoreActions(storeSearchAction: StoreSearchAction, hideIfDifferentAction: Boolean, hideAll: Boolean) {
        // hideAll hides both views whatever the action. Otherwise the button text is chosen by the
        // action first, and only then does hideIfDifferentAction decide whether the views are
        // shown.
        if (hideAll) {
            binding!!.storeButton.visibility = View.GONE
            binding!!.storeHint.visibility = View.GONE
        } else {
            val resId = if (storeSearchAction === StoreSearchAction.FIND_STORE) {
                R.string.store_find_store
            } else {
                R.string.delivery_times_find_another_pickup_store
            }
            binding!!.storeButton.text = getString(resId)

            if (hideIfDifferentAction) {
                binding!!.storeButton.visibility = View.GONE
                binding!!.storeHint.visibility = View.GONE
            } else {
                binding!!.storeButton.visibility = View.VISIBLE
                binding!!.storeHint.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Not used on this screen; the store appears as a row in the list instead.
     */
    override fun showStore(option: PickupOption?) {}

    override fun refresh() {
        presenter.showNoStores()
    }

    override fun onRefresh() {
        presenter.refreshDates()
    }

    override fun showDatePicker(date: LocalDate) {
        val selectedDate = presenter.selectedDate.value
        // The calendar starts at the current time and is moved to the presenter's selected date
        // when one exists. Calendar months count from zero, hence the minus 1.
        val calendar = Calendar.getInstance()

        if (selectedDate != null) {
            calendar[selectedDate.year, selectedDate.monthValue - 1] = selectedDate.dayOfMonth
        }

        // The dialog is shown only while the fragment is attached to an activity.
        activity?.let {
            val datePickerDialog = DatePickerDialog().apply {
                initialize(this@PickupTimesFragment,
                        calendar[Calendar.YEAR],
                        calendar[Calendar.MONTH],
                        calendar[Calendar.DAY_OF_MONTH]
                )
                setOkText("OK")
                setCancelText("Avbryt")
                // Only the presenter's available dates can be picked, each converted to a Calendar
                // with the same zero-based month shift.
                setSelectableDays(presenter.availableDates
                        .map { date ->
                            Calendar.getInstance().apply {
                                set(date.year, date.monthValue - 1, date.dayOfMonth)
                            }
                        }
                        .toTypedArray()
                )
            }
            // Shown under DATE_PICKER_TAG so that onStart can find it again.
            datePickerDialog.show(it.supportFragmentManager, DATE_PICKER_TAG)
        }
    }

    /**
     * What the host screen must provide: a busy check, the chosen slot with its date text, a retry
     * action and notice of the selected date.
     */
    interface PickupTimesViewCallbacks {
        fun isBusy(): Boolean
        fun showSelectedTimeSlot(item: DeliveryTimeSlotListItem.DeliveryTimeSlotsItem, selectedDate: String)
        fun onRetry()
        fun onDateSelected(date: LocalDate)
    }
}
