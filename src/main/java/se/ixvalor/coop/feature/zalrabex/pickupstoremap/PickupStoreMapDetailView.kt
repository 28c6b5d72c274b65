/*
 * Shows a detail panel for one selected pickup store on the map, with its name, delivery modes,
 * address, favorite mark and pickup time slot, plus loading and error states. showSelectedStore
 * records the store in lastItem, fills the texts and then ends the loading state. The close and
 * choose buttons report that remembered store to listener, so clicks before any store is shown do
 * nothing. The time slot area is switched on its own by showLoadingState, showPickupTimeslot and
 * showPickupMissing. setLoading and showErrorState switch the whole detail layout, the progress
 * bar and the error layout.
 */
package se.ixvalor.coop.feature.zalrabex.pickupstoremap

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.StoreSearchDetailBinding
import app.cart4.CartLabels
import app.cart4.CombinedPickupStore
import app.core.BuildFlags
import app.delivery.DeliveryType
import delivery.toDisplayText
import app.pickup.PickupStoreInfo
import app.feature.factory.SelectedPickupStore
import se.ixvalor.coop.R

class PickupStoreMapDetailView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    // Inflated with attachToParent set to true, so the layout's views become children of this
    // ConstraintLayout when it is constructed.
    private val binding = StoreSearchDetailBinding.inflate(LayoutInflater.from(context), this, true)
    // Only showSelectedStore sets this, and it stays null until then, so both button handlers do
    // nothing before a store is shown.
    internal var lastItem: SelectedPickupStore? = null

    internal var listener: DetailActionListener? = null

    init {
        binding.closeButton.setOnClickListener { onCloseClick(it) }
        // The choose store button reports onShowStoreDetails, the same callback name the listener
        // interface uses for showing details.
        binding.chooseStoreButton.setOnClickListener { onInfoClick(it) }
    }

    private fun onCloseClick(view: View) {
        lastItem?.let { listener?.onCloseStoreDetails(it.combinedPickupStore) }
    }

    private fun onInfoClick(view: View) {
        lastItem?.let { listener?.onShowStoreDetails(it.combinedPickupStore) }
    }

    fun showSelectedStore(selectedPickupStore: SelectedPickupStore) {
        lastItem = selectedPickupStore

        with(selectedPickupStore.combinedPickupStore) {
            // With BuildFlags.isEnabled() on, the CartLabels label is added after the name,
            // separated by one space.
            val name = if (BuildFlags.isEnabled()) "$displayName ${CartLabels.label()}" else displayName
            binding.name.text = name
            // Delivery modes are joined with a middle dot, so two modes give "A · B" with each
            // text from toDisplayText; an empty list gives an empty string.
            binding.deliveryType.text =
                deliveryModeList.joinToString(separator = " · ", transform = OpeningHoursFormatter)
            // Shows "-" when the store has no address.
            binding.storeAddress.text = storeDetails?.let { listOfNotNull(it.street, it.postalCode, it.city).joinToString(" ") } ?: "-"
        }

        // A null isFavorite counts as not a favorite.
        val isFavorite = selectedPickupStore.isFavorite ?: false

        if (isFavorite) {
            binding.favoriteIcon.visibility = View.VISIBLE
        } else {
            binding.favoriteIcon.visibility = View.GONE
        }

        binding.storeZipcodeAndLocation.text = selectedPickupStore.zipcodeWithLocation
        // Showing a store ends the loading state by hiding the progress bar and error layout and
        // showing the detail layout.
        setLoading(false)
    }

    // Replaces the loading bar with a "-" slot and the missing-pickup status text.
    fun showPickupMissing() = with(binding) {
        pickupTimeslotLoadingBar.visibility = View.GONE
        pickupTimeslot.visibility = View.VISIBLE
        pickupOpenStatus.visibility = View.VISIBLE
        pickupTimeslot.text = "-"
        pickupOpenStatus.text = resources.getString(R.string.store_search_detail_pickup_missing)
    }

    fun showPickupTimeslot(timeslot: PickupStoreInfo) = with(binding) {
        pickupTimeslotLoadingBar.visibility = View.GONE
        pickupTimeslot.visibility = View.VISIBLE
        pickupOpenStatus.visibility = View.VISIBLE

        val startTime = timeslot.startTime()
        val endTime = timeslot.endTime()

        // Missing ends become empty text, so a start of 10:00 with no end shows "10:00 - ", and
        // the status then falls back to the missing message.
        pickupTimeslot.text = "${startTime.orEmpty()} - ${endTime.orEmpty()}"
        pickupOpenStatus.text =
            if (startTime != null && endTime != null)
                resources.getString(R.string.store_search_detail_pickup)
            else
                resources.getString(R.string.store_search_detail_pickup_missing)
    }

    // The texts go INVISIBLE rather than GONE, so they keep their layout space while the bar is
    // shown.
    fun showLoadingState() = with(binding) {
        pickupTimeslotLoadingBar.visibility = View.VISIBLE
        pickupTimeslot.visibility = View.INVISIBLE
        pickupOpenStatus.visibility = View.INVISIBLE
    }

    // Hides the whole detail layout; a later setLoading or showSelectedStore call hides the error
    // layout again.
    fun showErrorState() = with(binding) {
        storeDetailLayout.visibility = View.GONE
        storeSearchDetailProgressBar.hide()
        errorLayout.visibility = View.VISIBLE
    }

    // The error layout is hidden first, so both branches leave the view out of the error state.
    fun setLoading(isLoading: Boolean) = with(binding) {
        errorLayout.visibility = View.GONE

        if (isLoading) {
            storeDetailLayout.visibility = View.GONE
            storeSearchDetailProgressBar.show()
        } else {
            storeDetailLayout.visibility = View.VISIBLE
            storeSearchDetailProgressBar.hide()
        }
    }

    // Both callbacks receive the store held in lastItem.
    interface DetailActionListener {
        fun onCloseStoreDetails(storeItem: CombinedPickupStore)
        fun onShowStoreDetails(storeItem: CombinedPickupStore)
    }

    private companion object {
        /**
         * Passed as joinToString's transform, turning each delivery type into its display text.
         */
        val OpeningHoursFormatter = { input: DeliveryType -> input.toDisplayText() }
    }
}
