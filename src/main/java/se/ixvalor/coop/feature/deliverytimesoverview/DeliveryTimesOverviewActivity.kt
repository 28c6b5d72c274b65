/*
 * Swaps one of two time-slot fragments into R.id.fr_container and serves as host or listener for
 * both and for the reserve dialog, wiring them in onAttachFragment. The presenter, injected in
 * onCreate, drives the screen through the CartView callbacks. Those callbacks choose which
 * fragment shows, toggle the loading overlay and the location line, and report removed cart items.
 * A slot chosen in either fragment becomes arguments for the reserve dialog.
 */
package se.ixvalor.coop.feature.deliverytimesoverview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.binding.DeliveryTimesOverviewBinding
import app.cache.Result2
import app.checkout4.CheckoutViewModel
import app.checkout4.ReserveDeliveryTimeDialogFragment
import app.core.BaseActivity
import app.delivery2.DeliveryTimeSlotListItem
import app.delivery2.PickupTimesFragment
import app.deliverytimes.di.DaggerDeliveryTimesOverviewComponent
import app.ixradex.appComponent
import app.schedule.DeliveryTimesHomeFragment
import app.schedule.DeliveryTimesColumnItem
import delivery.CartView
import delivery.DeliveryTimesView
import occ.model.OccStoreMarker
import se.ixvalor.coop.R
import se.ixvalor.network.occ.cart.OccCartEntryDto
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Lists the delivery times of the current delivery choice: home delivery times for a zipcode, or
 * pickup times for a pickup store. Picking a time opens the reserve dialog; a reservation closes the
 * screen.
 */
open class DeliveryTimesOverviewActivity : BaseActivity(), CartView,
    DeliveryTimesHomeFragment.HomeFragmentHost,
    PickupTimesFragment.PickupTimesViewCallbacks,
    ReserveDeliveryTimeDialogFragment.ReserveListener {

    companion object IntentFactory {
        /**
         * The tags let each show method see that its fragment is already in the container and skip
         * a second replace; the reserve dialog is shown under RESERVE_TAG.
         */
        private const val HOME_TAG = "delivery_times_home"
        private const val PICKUP_TAG = "delivery_times_pickup"
        private const val RESERVE_TAG = "reserve_delivery_time"

        fun createIntent(context: Context): Intent {
            return Intent(context, DeliveryTimesOverviewActivity::class.java)
        }
    }

    /**
     * Set by the Dagger component in onCreate; onStart and the click listener depend on it being
     * set.
     */
    lateinit var presenter: DeliveryTimesView

    /**
     * Obtained through ViewModelProvider, so one CheckoutViewModel is kept in this activity's
     * store across configuration changes.
     */
    protected lateinit var viewModel: CheckoutViewModel

    private lateinit var binding: DeliveryTimesOverviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, but before anything reads presenter.
        DaggerDeliveryTimesOverviewComponent.builder()
            .setCoopComponent(appComponent)
            .build()
            .inject(this)

        val component = appComponent
        // The anonymous factory ignores modelClass and always builds a CheckoutViewModel from the
        // app component's checkout manager and cart interactor. The unchecked cast holds because
        // the lookup key is CheckoutViewModel::class.java. It runs only when the store has no
        // instance yet.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CheckoutViewModel(component.getCheckoutManager(), component.getCartInteractor()) as T
        })[CheckoutViewModel::class.java]

        binding = DeliveryTimesOverviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.title.setText(R.string.delivery_times_overview_title)
        // The switch button only asks the presenter for its date picker; what the screen shows
        // next comes back through the CartView callbacks.
        binding.switchDelivery.setOnClickListener { presenter.showDatePicker() }
    }

    override fun onStart() {
        super.onStart()
        // The view is attached and started on each start. showEmptyState comes last, after start.
        presenter.attachView(this)
        presenter.start()
        presenter.showEmptyState()
    }

    override fun onStop() {
        // The reverse of onStart: the presenter is stopped while the view is still attached, then
        // detached before super.onStop.
        presenter.stop()
        presenter.detachView()
        super.onStop()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Home delivery: the time slots of the zipcode. */
    override fun showLoadingIndicator() {
        // If the home fragment is already present, nothing changes, so repeated calls keep its
        // state. commitAllowingStateLoss lets the swap run even after state was saved.
        if (supportFragmentManager.findFragmentByTag(HOME_TAG) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fr_container, DeliveryTimesHomeFragment(), HOME_TAG)
            .commitAllowingStateLoss()
    }

    /** Pickup: the time slots of the pickup store. */
    override fun dismissDialog() {
        // The same guard as the home case, using the pickup tag.
        if (supportFragmentManager.findFragmentByTag(PICKUP_TAG) != null) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.fr_container, PickupTimesFragment(), PICKUP_TAG)
            .commitAllowingStateLoss()
    }

    /**
     * Links each fragment to this activity as it attaches, including fragments the system
     * recreates. Callbacks therefore keep working after recreation without being passed at
     * creation.
     */
    override fun onAttachFragment(fragment: androidx.fragment.app.Fragment) {
        super.onAttachFragment(fragment)
        when (fragment) {
            is DeliveryTimesHomeFragment -> fragment.host = this
            is PickupTimesFragment -> fragment.listener = this
            is ReserveDeliveryTimeDialogFragment -> fragment.setListener(this)
        }
    }

    /** The delivery location has been worked out (or failed): the waiting overlay goes. */
    override fun navigateToCheckout() {
        binding.loading.isVisible = false
    }

    /** A new zipcode or store is being set: the waiting overlay shows. */
    override fun showCartUnavailable() {
        binding.loading.isVisible = true
    }

    /** The zipcode, or the pickup store's name, that the times are for. */
    override fun showZipcodeError(error: Result2<String>) {
        val text = error.data
        // The shimmer shows only for a Loading result with no data. For example, Loading with null
        // data shows the shimmer and an empty label, while any result carrying a string shows that
        // string.
        binding.deliveryLocationShimmer.isVisible = text == null && error is Result2.Loading<*>
        binding.deliveryLocation.text = text ?: ""
    }

    /** Shopping is closed at the assigned store. */
    override fun hideLoadingIndicator() {
        binding.loading.isVisible = false
        // The overlay goes and the location line is replaced by the store-unavailable text.
        binding.deliveryLocation.setText(R.string.delivery_times_store_unavailable)
    }

    /** Switching store or zipcode took items out of the cart. */
    override fun showDeliveryItems(storeMarker: OccStoreMarker?, carts: List<OccCartEntryDto>?, orderTotal: String?) {
        binding.loading.isVisible = false
        // The dialog counts the removed entries: a list of 3 picks the plural form for 3 and
        // formats 3 into it, and a null list counts as 0.
        androidx.appcompat.app.AlertDialog.Builder(this)
            .setTitle(R.string.delivery_times_items_removed_title)
            .setMessage(resources.getQuantityString(R.plurals.delivery_times_items_removed, carts?.size ?: 0, carts?.size ?: 0))
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * A home slot becomes dialog arguments: the start date, start and end times as HH:mm, and the
     * slot id, plus the postal code and no store.
     */
    override fun onSlotChanged(scheduleListItem: DeliveryTimesColumnItem.DeliveryTimeSlotsItem) {
        val timeSlot = scheduleListItem.timeWindow
        showReserveDialog(
            DeliveryType.HomeDelivery,
            timeSlot.startDateTime.toLocalDate(),
            timeSlot.startDateTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")),
            timeSlot.endDateTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")),
            timeSlot.toSlotRequest().slotId,
            postalCode = scheduleListItem.postalCode,
        )
    }

    /**
     * Answers true once the activity is finishing, such as after closeScreen has called finish().
     */
    override fun isDetached(): Boolean = isFinishing

    override fun onDateChanged(date: LocalDate) {}

    /**
     * The screen counts as busy exactly while the loading overlay is visible.
     */
    override fun isBusy(): Boolean = binding.loading.isVisible

    /**
     * A pickup slot is turned into arguments the same way, carrying the store's id and name
     * instead of a postal code.
     */
    override fun showSelectedTimeSlot(item: DeliveryTimeSlotListItem.DeliveryTimeSlotsItem, selectedDate: String) {
        val timeSlot = item.timeWindow
        showReserveDialog(
            DeliveryType.Pickup,
            timeSlot.startDateTime.toLocalDate(),
            timeSlot.startDateTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")),
            timeSlot.endDateTime.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")),
            timeSlot.toSlotRequest().slotId,
            storeId = item.storeId,
            storeName = item.storeName,
        )
    }

    override fun onRetry() {
        // A retry from a hosted fragment is forwarded to the presenter as hideLoading.
        presenter.hideLoading()
    }

    override fun onDateSelected(date: LocalDate) {}

    private fun showReserveDialog(
        deliveryType: DeliveryType,
        date: LocalDate,
        startHour: String,
        endHour: String,
        timeWindowId: String,
        storeId: String? = null,
        storeName: String? = null,
        postalCode: String? = null,
    ) {
        // The day-month and weekday strings use Swedish month and day names. deliveryDate stays in
        // ISO yyyy-MM-dd form from LocalDate.toString(), and deliveryMode is the enum constant's
        // name.
        val swedish = Locale("sv", "SE")
        ReserveDeliveryTimeDialogFragment.newInstance(
            deliveryMode = deliveryType.toString(),
            startHour = startHour,
            endHour = endHour,
            dayDate = date.format(DateTimeFormatter.ofPattern("d MMMM", swedish)),
            weekDayName = date.format(DateTimeFormatter.ofPattern("EEEE", swedish)),
            deliveryDate = date.toString(),
            timeWindowId = timeWindowId,
            storeId = storeId,
            storeName = storeName,
            postalCode = postalCode,
        ).show(supportFragmentManager, RESERVE_TAG)
    }

    /** A time has been reserved. */
    override fun onReserved() {
        closeScreen()
    }

    override fun onDismissed() {}

    protected fun closeScreen() {
        // Up navigation and a reservation both end here, so the caller sees RESULT_OK either way.
        setResult(RESULT_OK)
        finish()
    }
}
