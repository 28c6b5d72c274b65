/*
 * Shows the details of one store, which arrives through navigation arguments. It renders the store
 * as text sections, a static map preview and a pair of favorite actions in the toolbar, and passes
 * user actions on to a presenter. onCreate builds the injection component for this store and
 * attaches the fragment as the presenter's view. It also restores presenter state saved under
 * PRESENTER_KEY, and onStart and onStop start and stop the presenter. onViewCreated fills the text
 * sections straight from the store and requests the map asynchronously. After onMapReady stores
 * the map, the view callbacks showLocationState and updateFavoriteState place the markers and
 * toggle the favorite menu items.
 */
package se.ixvalor.coop.feature.offersnavigation.storedetail

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmapOrNull
import androidx.navigation.fragment.navArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import app.cart4.GmapsDirectionsRepository
import app.core.BaseFragment
import app.core.TrackingEvent
import injection.PresenterInjector
import app.inject.storedetail.StoreDetailFragmentArgs
import app.binding.StoreDetailBinding
import app.link.toLinkOrNull
import logging.Logger
import app.resources.ContextResources
import app.ixradex.ActivityComponentProvider
import app.ixradex.openUrl
import app.ixradex.ToolbarHelper
import app.ixradex.navigateUp
import app.ixradex.tintMenuItem
import app.screen.Screen
import app.storedetail.StoreDetailLocationState
import app.storedetail.StoreDetailPresenter
import app.storedetail.StoreDetailView
import app.storedetail.di.StoreDetailComponentFactory
import app.storedetail.di.StoreDetailModule
import app.util2.hide
import app.util2.nullIfEmpty
import app.util2.show
import common.util.dpToPx
import javax.inject.Inject
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.ui.SnackbarFactory

/**
 * Implements StoreDetailView so the presenter can push state into the screen, and
 * OnMapReadyCallback so getMapAsync in onViewCreated can hand back the map.
 */
class StoreDetailFragment : BaseFragment(), StoreDetailView, OnMapReadyCallback {

    /**
     * Set by component.inject in onCreate. Any use before that throws, because the property is
     * lateinit.
     */
    @Inject
    lateinit var presenter: StoreDetailPresenter

    private val viewModel by navArgs<StoreDetailFragmentArgs>()
    /**
     * Reads the navigation arguments on every access instead of caching the store.
     */
    private val store get() = viewModel.store

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: StoreDetailBinding? = null
    /**
     * Throws a NullPointerException outside the window when binding is set, so callbacks that may
     * run after the view is destroyed must not use it.
     */
    private val getBinding get() = binding!!

    /**
     * Set in onMapReady and cleared in onDetach. showLocationState requires it to be non-null.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept so updateFavoriteState can toggle the items later. Until the menu is inflated, the safe
     * calls there silently do nothing.
     */
    private var optionsMenu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda builds a component whose module receives this fragment's store, so the
        // presenter it produces works on that store.
        val component = PresenterInjector.create(this) {
            StoreDetailComponentFactory.builder()
                .setAppComponent(ActivityComponentProvider[requireActivity()])
                .setModule(StoreDetailModule(viewModel.store))
                .build()
        }

        // Injection has to come before attachView and restoreState, because both use the lateinit
        // presenter.
        component.inject(this)

        presenter.attachView(this)

        // On first creation savedInstanceState is null, so restoreState receives null.
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_KEY))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_store_detail, menu)
        optionsMenu = menu

        val miFavorite = menu.findItem(R.id.menu_store_detail_favorite)
        val miUnfavorite = menu.findItem(R.id.menu_store_detail_unfavorite)

        // Both items get listeners here. updateFavoriteState decides which one is visible.
        miFavorite?.setOnMenuItemClickListener(::onFavoriteClicked)
        miUnfavorite?.setOnMenuItemClickListener(::onUnfavoriteClicked)

        val colorGreen = ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.green)
        miFavorite?.tintMenuItem(colorGreen)
        miUnfavorite?.tintMenuItem(colorGreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = StoreDetailBinding.inflate(inflater, container, false)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // lives on, for example on the back stack.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()

        // Clears markers before dropping the reference, so no map objects outlive the fragment's
        // attachment.
        googleMap?.clear()
        googleMap = null
    }

    override fun onMapReady(mMap: GoogleMap) {
        googleMap = mMap
        // A tap anywhere on the map preview opens the external maps app through openMaps.
        mMap.setOnMapClickListener(::onMapClicked)

        try {
            // Set map's style to custom style defined in JSON
            mMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    requireContext(),
                    R.raw.gmaps_style
                )
            )
        } catch (e: Resources.NotFoundException) {
            Logger.e(e, "Can't find google maps stype")
        }

        // Always center on Sweden while loading
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(GmapsDirectionsRepository.swedenCenter, 4f))

        // All controls and gestures are turned off, so the map acts as a fixed preview and taps
        // reach onMapClicked instead of moving the camera.
        mMap.uiSettings.apply {
            isCompassEnabled = false
            isIndoorLevelPickerEnabled = false
            isMapToolbarEnabled = false
            isMyLocationButtonEnabled = false
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = false
            isTiltGesturesEnabled = false
            isZoomControlsEnabled = false
            isZoomGesturesEnabled = false
        }

        // Set marker click listener
        mMap.setOnMarkerClickListener(::onMarkerClicked)

        // Runs only after googleMap has been assigned above, so any later view callback that needs
        // the map finds it set.
        presenter.setAddFavoritePending()
    }

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.StoresStoreDetail())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set toolbar's title
        getBinding.toolbar.root.title = store.storeName

        // Tell fragment that it will use it's options menu
        setHasOptionsMenu(true)

        // Setup toolbar
        ToolbarHelper.setupToolbar(this, getBinding.toolbar.root, true)

        // Setup map
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        // The map arrives later in onMapReady, so nothing in this method may touch googleMap.
        mapFragment.getMapAsync(this)

        // Runs synchronously and does not depend on the map.
        loadStore()
    }

    private fun loadStore() {
        getBinding.name.text = store.storeName
        // For address "Main St 1", postalCode "12345" and a null city, this yields "Main St
        // 1\n12345". A null storeAddress leaves the text null.
        getBinding.address.text = store.storeAddress?.let { address ->
            val addressLine = address.address.orEmpty()
            val zipAndCity = listOfNotNull(address.postalCode, address.city).joinToString(" ")
            addressLine + "\n" + zipAndCity
        }

        // Keeps only services that match an entry of SUPPORTED_SERVICES, ignoring case. For
        // example "bageri" matches "Bageri" and is shown as the store sent it. A null services
        // list gives null and hides the section.
        val inStore = store.services
            ?.filter { service ->
                SUPPORTED_SERVICES.any { it.equals(service, true) }
            }
            ?.nullIfEmpty()
        if (inStore != null) {
            getBinding.inStoreLabel.visibility = View.VISIBLE
            getBinding.inStore.visibility = View.VISIBLE
            getBinding.inStore.text = inStore.joinToString(separator = "\n")
        } else {
            getBinding.inStoreLabel.visibility = View.GONE
            getBinding.inStore.visibility = View.GONE
        }

        // Comparing with true treats both a null list and a null visibleForEndUser as not visible.
        getBinding.openHoursGroup.visibility =
            if (store.thisWeeksStoreOpeningHours?.any { it.visibleForEndUser == true } == true) View.VISIBLE else View.GONE

        getBinding.openHoursIrregularGroup.visibility =
            if (store.futureIrregularStoreOpeningHours?.any { it.visibleForEndUser == true } == true) View.VISIBLE else View.GONE

        // The divider is hidden only when both opening-hours groups are hidden.
        getBinding.openHoursDivider.visibility =
            if (getBinding.openHoursGroup.visibility != View.VISIBLE && getBinding.openHoursIrregularGroup.visibility != View.VISIBLE) View.GONE else View.VISIBLE

        // The text and time columns use the same filter over the same list, so line n of each
        // column describes the same entry.
        getBinding.openHoursText.text =
            store.thisWeeksStoreOpeningHours?.filter { it.visibleForEndUser == true }?.map { it.text }
                ?.joinToString(
                    separator = "\n"
                )
        getBinding.openHoursTime.text =
            store.thisWeeksStoreOpeningHours?.filter { it.visibleForEndUser == true }
                ?.map { it.openHoursText }?.joinToString(separator = "\n")
        getBinding.openHoursIrregularText.text =
            store.futureIrregularStoreOpeningHours?.filter { it.visibleForEndUser == true }
                ?.map { it.text }?.joinToString(separator = "\n")
        getBinding.openHoursIrregularTime.text =
            store.futureIrregularStoreOpeningHours?.filter { it.visibleForEndUser == true }
                ?.map { it.openHoursText }?.joinToString(separator = "\n")

        getBinding.phone.text = store.phone
        getBinding.phone.setOnClickListener(::onPhoneClicked)

        // isOpenNow returns a nullable Boolean. A null result hides the status label instead of
        // showing open or closed.
        store.isOpenNow()?.let {
            val openStatusText = if (it) R.string.store_open else R.string.store_closed
            val openStatusColor = if (it) se.ixvalor.common.R.color.green else se.ixvalor.common.R.color.red
            getBinding.openStatus.setText(openStatusText)
            getBinding.openStatus.setTextColor(
                ContextCompat.getColor(requireContext(), openStatusColor)
            )
            getBinding.openStatus.visibility = View.VISIBLE
        } ?: run {
            getBinding.openStatus.visibility = View.GONE
        }

        // The button is wired and shown only when the raw link converts to a non-null link.
        // Otherwise the whole group is hidden.
        val link = store.weeklyOffersLink.toLinkOrNull()
        if (link != null) {
            getBinding.weeklyOfferBtn.setOnClickListener { onOffersLinkClicked(link, it) }
            getBinding.weeklyOfferGroup.visibility = View.VISIBLE
        } else {
            getBinding.weeklyOfferGroup.visibility = View.GONE
        }

        // Only the two listed concept ids show the group. Any other id, or a missing concept,
        // hides it.
        when (store.concept?.id) {
            "95" -> {
                getBinding.xtraGroup.show()
            }
            "17" -> {
                getBinding.xtraGroup.show()
            }
            else -> {
                getBinding.xtraGroup.hide()
            }
        }
        // The listener is set whether or not the group is visible.
        getBinding.xtraButton.setOnClickListener(this::onXtraClicked)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home arrow is handled by navigating up, and every other item falls
            // through to the default handling.
            android.R.id.home -> navigateUp()
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stored under the same key that onCreate reads back on recreation.
        outState.putParcelable(PRESENTER_KEY, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()

        // Ties the presenter's active period to the fragment's visible lifecycle, which onStop
        // mirrors.
        presenter.start()
    }

    override fun onStop() {
        super.onStop()

        presenter.stop()
    }

    //region View Callbacks
    private fun onPhoneClicked(v: View) {
        // Does nothing when the store has no phone number. ACTION_DIAL opens the dialer with the
        // number filled in, without placing the call.
        store.phone?.let { phone ->
            startActivity(
                        Intent(
                            Intent.ACTION_DIAL,
                            Uri.parse("tel:$phone")
                        )
                    )
        }
    }

    /**
     * Returning true consumes the click, so the map neither opens an info window nor moves the
     * camera.
     */
    private fun onMarkerClicked(marker: Marker): Boolean {
        // Return true to disable default behavior
        return true
    }

    private fun onMapClicked(latLng: LatLng) {
        openMaps()
    }

    /**
     * Tracking runs before the link is opened.
     */
    private fun onOffersLinkClicked(link: String, v: View) {
        openWeeklyOffers()
        context?.openUrl(link)
    }

    private fun onXtraClicked(v: View) {
        // Opens a fixed web address in whichever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://rewards.example")))
    }

    private fun onNavigateClicked(v: View) {
        openMaps()
    }

    private fun onFavoriteClicked(item: MenuItem): Boolean {
        // Returning true marks the menu click as handled. The presenter decides what happens next.
        presenter.setFavorite(true)
        return true
    }

    private fun onUnfavoriteClicked(item: MenuItem): Boolean {
        presenter.setFavorite(false)
        return true
    }

    /**
     * Opens the login screen built by LoginActivity.createIntent.
     */
    private fun onLoginConfirmed(context: Context, dialog: DialogInterface, which: Int) {
        val intent = LoginActivity.createIntent(context)
        startActivity(intent)
    }

    /**
     * Cancelling only dismisses the dialog.
     */
    private fun onDialogCancelled(dialog: DialogInterface, which: Int) {
    }
    //endregion

    //region StoreDetailView
    override fun removeGeofences(geofences: List<String>) {
    }

    /**
     * Shows no dialog if the fragment has no context.
     */
    override fun showLoginPrompt() {
        context?.let { ctx ->
            AlertDialog.Builder(ctx)
                .setTitle(R.string.profile_not_logged_in)
                .setMessage(R.string.store_cant_favorite_store)
                .setPositiveButton(R.string.profile_log_in) { dialog, which ->
                    onLoginConfirmed(
                        ctx,
                        dialog,
                        which
                    )
                }
                .setNegativeButton(R.string.cancel) { dialog, which ->
                    onDialogCancelled(
                        dialog,
                        which
                    )
                }
                .show()
        }
    }

    /**
     * Logged out shows favorite and hides unfavorite. Logged in with true shows only unfavorite,
     * and logged in with false shows only favorite. Logged in with a null state hides both items.
     */
    override fun updateFavoriteState(isFavorite: Boolean?, isLoggedIn: Boolean) {
        optionsMenu?.findItem(R.id.menu_store_detail_favorite)?.isVisible =
            !isLoggedIn || isFavorite == false
        optionsMenu?.findItem(R.id.menu_store_detail_unfavorite)?.isVisible =
            isLoggedIn && isFavorite == true
    }

    override fun showLocationState(storeDetailLocationState: StoreDetailLocationState) {
        // requireNotNull throws IllegalArgumentException if this runs before onMapReady or after
        // onDetach.
        val googleMap = requireNotNull(this.googleMap)

        // Clearing first keeps repeated calls from stacking duplicate markers.
        googleMap.clear()
        // Adds 16dp of left padding when a context exists, and none otherwise.
        googleMap.setPadding(
            context?.run { resources.dpToPx(16f).toInt() } ?: 0,
            0,
            0,
            0
        )
        // The user marker is centred on its position. It is skipped if the drawable or its bitmap
        // conversion is null.
        storeDetailLocationState.userLocation?.let { userLocation ->
            ContextResources.getDrawable(requireContext(), R.drawable.current_location)
                ?.toBitmapOrNull()
                ?.let { bitmap ->
                    val markerOptions = MarkerOptions()
                        .position(userLocation)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .anchor(0.5F, 0.5F)
                    googleMap.addMarker(markerOptions)
                }
        }
        // The 0.85 vertical anchor places a point near the bottom of the pin image at the store's
        // coordinates.
        storeDetailLocationState.storeLocation?.let { storeLocation ->
            googleMap.addMarker(
                MarkerOptions()
                    .position(storeLocation)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
                    .anchor(0.5f, 0.85f)
                    .title(store.storeName)
            )
        }
        // The directions button appears only once a location state has been delivered.
        getBinding.mapBtn.visibility = View.VISIBLE
        getBinding.mapBtn.setOnClickListener(::onNavigateClicked)
        // Animates to zoom 15 over 500 ms. Without a store location the camera stays where it was,
        // initially the Sweden view set in onMapReady.
        storeDetailLocationState.storeLocation?.let { storeLocation ->
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    storeLocation,
                    15f
                ), 500, null
            )
        }
    }
    //endregion

    //region Helpers
    private fun openWeeklyOffers() {
        // Tracks only when the store has a weekly offers link.
        if (store.weeklyOffersLink != null) {
            presenter.trackStoreEvent(store.storeId, store.storeName)
        }
    }

    private fun openMaps() {
        val name = store.storeName
        // "Corner Store" becomes "geo:0,0?q=Corner+Store". Only spaces are replaced, and other
        // characters go to Uri.parse unchanged.
        val q = "q=${name.replace(' ', '+')}"
        val uri = "geo:0,0?$q"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Restricts the intent to the Google Maps app. If that app is missing, startActivity
        // throws ActivityNotFoundException, which the catch below turns into a snackbar.
        intent.setPackage("com.google.android.apps.maps")
        try {
            startActivity(intent)
        } catch (e: Exception) {
            SnackbarFactory.makeNegativeSnackbarText(
                binding!!.toolbar.root,
                "Kunde inte öppna Google Maps",
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }
    //endregion

    companion object {
        /**
         * Bundle key shared by onSaveInstanceState and onCreate.
         */
        private const val PRESENTER_KEY = "se.meldenia.coop:PRESENTER_STATE"

        /**
         * Allow-list of service names that loadStore matches case-insensitively. A service shows
         * in the in-store section only if it appears here.
         */
        private val SUPPORTED_SERVICES = listOf(
            "Apoteksombud",
            "ATG-ombud",
            "Bageri",
            "Bussgodsombud",
            "Catering",
            "Coop Snabbkassa",
            "DHL paket",
            "Fotoautomat",
            "Frimärksombud",
            "Internetcafé",
            "KF Sparkassa",
            "Kontantkort, mobil",
            "Kök & Café",
            "Lokaltrafikkort",
            "Manuell delikatessdisk",
            "Manuell fiskdisk",
            "Posten Brev & paket",
            "Posten Svensk Kassaservice",
            "Scan & Pay",
            "Schenker Privpak paket",
            "ShopExpress",
            "Svenska spel - online",
            "Systembolagsombud",
            "Utbetalningskort/Värdeavi"
        )
    }
}
