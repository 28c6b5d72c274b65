/*
 * Shows where an order is delivered or picked up, with a static map of the store, the user's
 * position and the route between them. onCreate builds the presenter from the order identifier in
 * the arguments, and onViewCreated asks the map fragment for its map. The presenter pushes results
 * back through showOrderAndStore, which fills the address panels, and showLocationState, which
 * draws on the map. The map reference exists only between onMapReady and onDetach, and the view
 * binding only between onCreateView and onDestroyView, so each callback depends on those windows.
 * Tapping the map or the duration button hands the store location to Google Maps.
 */
package se.ixvalor.coop.feature.profilenavigation.orderaddress

import app.screen.Screen
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import app.core.BaseFragment
import app.core.TrackingEvent
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.RoundCap
import com.google.maps.android.PolyUtil
import app.binding.ShippingInfoBinding
import app.order.shipping.OrderShippingComponent
import common.util.dpToPx
import injection.PresenterInjector
import javax.inject.Inject
import logging.Logger
import presenterstate.PresenterStateRestorer
import optional.Optional
import app.order.Order2
import app.order.OrderRecord
import app.cache.Result2
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory.makeNegativeSnackbarText
import se.ixvalor.data.occ.OrderIdentifier
import app.factories.order.StoreDetailLocationState
import app.factories.order.StoreDetailPresenter
import app.factories.order.StoreDetailView
import app.cart4.CombinedPickupStore
import app.cart4.GmapsDirectionsRepository
import app.ixradex.ToolbarHelper
import app.ixradex.appComponent
import app.ixradex.formatWithGap
import app.ixradex.navigateUp
import utils.formatDuration

class OrderShippingInfoFragment : BaseFragment(), StoreDetailView, OnMapReadyCallback {
    @Inject
    lateinit var presenter: StoreDetailPresenter

    /**
     * Reports this screen to tracking as the order delivery info screen.
     */
    override val screenTracking: TrackingEvent.ScreenTracking =
        TrackingEvent.ScreenTracking(Screen.OrderDetailDeliveryInfoScreen())

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var binding: ShippingInfoBinding? = null
    /**
     * Set only in onMapReady and cleared in onDetach; showLocationState needs it to be non-null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Throws a NullPointerException if used while binding is null, for example after
     * onDestroyView.
     */
    private val safeBinding get() = binding!!

    /**
     * The tapped position is ignored; any tap on the map opens directions to the store.
     */
    private fun onMapClicked(latLng: LatLng) {
        openDirections()
    }

    /**
     * Returning true consumes the marker tap, so the map skips its default behaviour of showing
     * the info window and moving the camera.
     */
    private fun allowMarkerClick(marker: Marker): Boolean {
        return true
    }

    private fun onDirectionsClicked(view: View) {
        openDirections()
    }

    /**
     * Opens the order's store location in Google Maps.
     */
    private fun openDirections() {
        // Does nothing when the presenter has no order yet, or when no URI can be built for it.
        val order = presenter.order ?: return
        val uri = buildMapsUri(order) ?: return
        val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
            // setPackage limits the intent to the Google Maps app, so no app chooser is shown.
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            setPackage("com.google.android.apps.maps")
        }
        // If the Maps app is missing, startActivity throws and a snackbar is shown instead of the
        // activity opening.
        try {
            startActivity(mapsIntent)
        } catch (e: Exception) {
            // Google Maps could not be started
            makeNegativeSnackbarText(safeBinding.toolbar.root, "Kunde inte öppna Google Maps", -1).show()
        }
    }

    /**
     * Builds a geo: URI searching for the store by name, using the point of service
     * coordinates when the order has them and 0,0 otherwise.
     */
    private fun buildMapsUri(order: OrderRecord): String? {
        // Orders with a point of service carry its coordinates
        if (order is Order2) {
            // Requires a point of service with a display name; missing coordinates fall back to 0,
            // so the search still works by name alone.
            val points = order.getPointOfService() ?: return null
            val name = points.displayName ?: return null
            val lat = points.latitude ?: 0
            val long = points.longitude ?: 0
            // Spaces become plus signs in the query, e.g. name "Main Store" at 59.3, 18.0 gives
            // "geo:59.3,18.0?q=Main+Store".
            return "geo:$lat,$long?q=${name.replace(' ', '+')}"
        }
        // Otherwise search by the name in the order's address details
        val detail = order.detail ?: return null
        val name = detail.name ?: return null
        return "geo:0,0?q=${name.replace(' ', '+')}"
    }

    /**
     * Redraws the whole map from one state object: the user marker, the store pin, then either the
     * route with its bounds and duration, or a close zoom on the store when there is no route.
     */
    override fun showLocationState(storeDetailLocationState: StoreDetailLocationState) {
        // Throws IllegalArgumentException if called before onMapReady or after onDetach.
        requireNotNull(googleMap).run {
            // Clears earlier markers and polylines so repeated states do not pile up on the map.
            clear()

            // Pads only the left edge by 16 dp, or by 0 when the fragment is not attached to a
            // context.
            val padding = context?.let { it.resources.dpToPx(16f).toInt() } ?: 0
            setPadding(padding, 0, 0, 0)

            // The user marker is anchored at its centre (0.5, 0.5), so the icon sits centred on
            // the position and not above it.
            storeDetailLocationState.userLocation?.let { userLocation ->
                AppCompatResources.getDrawable(requireContext(), R.drawable.current_location)?.let { drawable ->
                    val bitmap = drawable.toBitmap()
                    addMarker(
                        MarkerOptions()
                            .position(userLocation)
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .anchor(0.5f, 0.5f)
                    )
                }
            }

            // The pin title comes from the pickup store name, then the order detail name, then an
            // empty string.
            storeDetailLocationState.storeLocation?.let { storeLocation ->
                addMarker(
                    MarkerOptions()
                        .position(storeLocation)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
                        .title(storeDetailLocationState.pickupStore?.displayName ?: presenter.order?.detail?.name ?: "")
                )
            }

            // Only the first route is used; when the state has no directions result or no routes,
            // the elvis branch below zooms to the store at level 15 instead.
            storeDetailLocationState.storeDirectionsResult?.routes?.firstOrNull()?.let { route ->
                route.overview_polyline?.points?.let { encodedPolyline ->
                    val polylineOptions = PolylineOptions()
                        .width(requireContext().resources.dpToPx(4f))
                        .color(ContextCompat.getColor(requireContext(), CommonR.color.green))
                        .startCap(RoundCap())
                        .endCap(RoundCap())

                    // Decodes the route's encoded overview polyline into coordinates and adds each
                    // one to the line in order.
                    for (latLng in PolyUtil.decode(encodedPolyline)) {
                        polylineOptions.add(latLng)
                    }

                    addPolyline(polylineOptions)
                }
                route.bounds?.let { bounds ->
                    val northEast = LatLng(bounds.northeast.lat, bounds.northeast.lng)
                    val southWest = LatLng(bounds.southwest.lat, bounds.southwest.lng)
                    // LatLngBounds takes the south-west corner first, so the order of the two
                    // corners matters.
                    val latLngBounds = LatLngBounds(southWest, northEast)
                    val padding = requireContext().resources.dpToPx(48f).toInt()
                    // Fits the whole route on screen with 48 dp of padding, animating over 500 ms.
                    animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, padding), 500, null)
                }
                // Sums the leg durations in seconds; legs of 300 and 180 seconds give 480, which
                // is then divided by 60 and shown as 8 minutes.
                val totalDurationInSec = route.legs.map { leg -> leg.duration.value }.sum()

                safeBinding.mapButton.text = formatDuration(totalDurationInSec / 60)
                safeBinding.mapButton.isVisible = true
                // The duration button is shown and made clickable only once a route exists.
                safeBinding.mapButton.setOnClickListener(this@OrderShippingInfoFragment::onDirectionsClicked)
            } ?: storeDetailLocationState.storeLocation?.let { storeLocation ->
                animateCamera(CameraUpdateFactory.newLatLngZoom(storeLocation, 15f), 500, null)
            }
        }
    }

    /**
     * A null orderResult changes nothing. Failure and Loading only toggle the error and loading
     * views, while Success fills the pickup or the home delivery panel.
     */
    override fun showOrderAndStore(orderResult: Result2<Order2>?, pickupStoreResult: Result2<Optional<CombinedPickupStore>?>?) {
        if (orderResult is Result2.Failure) {
            binding!!.error.visibility = View.VISIBLE
            binding!!.loading.visibility = View.GONE
        } else if (orderResult is Result2.Loading) {
            binding!!.error.visibility = View.GONE
            binding!!.loading.visibility = View.VISIBLE
        } else if (orderResult is Result2.Success) {
            binding!!.error.visibility = View.GONE
            binding!!.loading.visibility = View.GONE
            val order = orderResult.value
            binding!!.toolbar.root.setTitle(if (order.isPickup) R.string.delivery_times_overview_store_delivery else R.string.address)
            // For pickup, the address is shown first without the store name; once the store result
            // is no longer loading, it is rewritten with the name as its first line.
            if (order.isPickup) {
                val address = order.detail
                if (address != null) {
                    binding!!.addressShimmer.visibility = View.VISIBLE

                    val line = address.street.toString()
                    val postalCode = address.postalCode?.let { it.formatWithGap() } ?: ""
                    val city = address.city ?: ""
                    binding!!.pickupAddress.text = line + "\n" + postalCode + " " + city
                }
                if (address == null) {
                    binding!!.pickupAddress.setText(R.string.order_history_address_missing)
                }
                binding!!.shippingInfoHomeDeliveryLayout.visibility = View.GONE
                binding!!.shippingInfoPickupLayout.visibility = View.VISIBLE
                // A null store result also passes this check, so the name then falls back to the
                // address name and then to the "store name missing" string.
                if (pickupStoreResult !is Result2.Loading) {
                    binding!!.addressShimmer.visibility = View.GONE
                    val address = order.detail
                    if (address != null) {
                        val pickupStore = pickupStoreResult?.value?.orNull()
                        val name = pickupStore?.displayName ?: address.name ?: getString(R.string.order_history_store_name_missing)
                        val line = name + "\n" + address.street
                        val postalCode = address.postalCode?.let { it.formatWithGap() } ?: ""
                        val city = address.city ?: ""
                        binding!!.pickupAddress.text = line + "\n" + postalCode + " " + city
                    } else {
                        binding!!.pickupAddress.setText(R.string.order_history_address_missing)
                    }
                } else {
                    binding!!.addressShimmer.visibility = View.VISIBLE
                }
            } else {
                val address = order.detail
                if (address != null) {
                    val name = "${address.firstName} ${address.lastName}"
                    // Keeps only the street text before the first comma, e.g. "Main St 1, floor 2"
                    // becomes "Main St 1"; the postal code here is not formatted with a gap,
                    // unlike the pickup address.
                    val line = address.street?.split(',')?.firstOrNull() ?: ""
                    val postalCode = address.postalCode ?: ""
                    val city = address.city ?: ""
                    binding!!.deliveryAddress.text = name + "\n" + line + "\n" + postalCode + " " + city
                } else {
                    binding!!.deliveryAddress.setText(R.string.order_history_address_missing)
                }
                binding!!.shippingInfoHomeDeliveryLayout.visibility = View.VISIBLE
                binding!!.shippingInfoPickupLayout.visibility = View.GONE
                // Home delivery has no store lookup to wait for, so the shimmer is hidden at once.
                binding!!.addressShimmer.visibility = View.GONE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment must be created through newInstance; without the order identifier argument,
        // requireNotNull throws.
        val orderIdentifier = requireNotNull(arguments?.getParcelable<OrderIdentifier>(KEY_ORDER_ID))
        PresenterInjector.create(this) {
            OrderShippingComponent.builder()
                .setOrderIdentifier(orderIdentifier)
                .setCoopComponent(requireActivity().appComponent)
                .build()
        }.inject(this)
        // Restores saved presenter state stored under the presenter state key.
        PresenterStateRestorer.restore(this, presenter, this, BUNDLE_KEY_PRESENTER_STATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        binding = ShippingInfoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the map's drawings and drops the reference, so later showLocationState calls fail
        // its requireNotNull.
        googleMap?.clear()
        googleMap = null
    }

    /**
     * Stores the map for showLocationState and makes it static, with every gesture and control
     * off, so taps reach only the click listener that opens directions.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        googleMap.run {
            setOnMapClickListener { latLng -> onMapClicked(latLng) }
            try {
                setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.gmaps_style))
            } catch (e: Resources.NotFoundException) {
                // When the style resource is missing, the error is logged and the map keeps its
                // default style.
                Logger.e(e, "Can't find google maps stype")
            }
            // Starts on an overview of Sweden at zoom 4 until a location state moves the camera.
            moveCamera(CameraUpdateFactory.newLatLngZoom(GmapsDirectionsRepository.swedenCenter, 4f))

            uiSettings.isCompassEnabled = false
            uiSettings.isMapToolbarEnabled = false
            uiSettings.isMyLocationButtonEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isZoomGesturesEnabled = false
            uiSettings.isScrollGesturesEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isIndoorLevelPickerEnabled = false
            setOnMarkerClickListener { marker -> allowMarkerClick(marker) }
        }
        presenter.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed so the toolbar's home button reaches onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding!!.toolbar.root.setTitle("")
        ToolbarHelper.setupToolbar(this, binding!!.toolbar.root, true)
        // The cast throws if the view with id map is not a SupportMapFragment; getMapAsync later
        // calls onMapReady on this fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    companion object {
        /**
         * Puts the order identifier in the arguments under the key that onCreate reads.
         */
        fun newInstance(order: OrderIdentifier): OrderShippingInfoFragment {
            return OrderShippingInfoFragment().apply {
                arguments = Bundle().apply { putParcelable(KEY_ORDER_ID, order) }
            }
        }

        private const val KEY_ORDER_ID = "OrderIdentifier.key"
        private const val BUNDLE_KEY_PRESENTER_STATE = "com.melsanor.apputils.PRESENTER_STATE"
    }
}
