/*
 * Shows pickup stores on a Google map with clustered markers, a bottom sheet list and a store
 * detail panel, all driven by an injected presenter that calls back through the PickupStoreMapView
 * methods. onCreate injects and restores the presenter, onViewCreated wires the list, location
 * button and sheet callback and asks for the map, and onMapReady sets up clustering, camera
 * limits, style and listeners before calling presenter.onMapReady(). After that the presenter
 * pushes showStoresState, showClusters, showStoreConfirmation and related calls. A store picked
 * from the list, the search dialog or a marker always reaches presenter.onStoreSelected. Map
 * bottom padding and the location button's offset are kept in step through applyBottomPadding as
 * the list sheet and the detail view take turns on screen.
 */
package se.ixvalor.coop.feature.zalrabex.pickupstoremap

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.snackbar.Snackbar
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import com.google.maps.android.ui.IconGenerator
import javax.inject.Inject
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.R
import state.ConfigProvider
import se.ixvalor.coop.ui.BottomSheetBehavior
import se.ixvalor.coop.ui.MapLabelInfoWindowAdapter
import se.ixvalor.coop.ui.SnackbarFactory
import app.core.BaseFragment
import app.core.ContextHolder
import app.core.TrackingEvent
import databinding.FragmentPickupStoreMapBinding
import common.util.dpToPx
import extensions.applyIconTint
import app.ixradex.setupHomeButton
import app.ixradex.setupToolbar
import app.ixradex.toLatLng
import injection.PresenterInjector
import app.cart4.CombinedPickupStore
import app.cart4.GmapsDirectionsRepository
import presenterstate.PresenterStateRestorer
import app.cache.Result2
import app.feature.factory.PickupStoreClusterItem
import app.feature.factory.PickupStoreMapPresenter
import app.feature.factory.PickupStoreMapView
import app.feature.factory.PickupStoresLocationState
import app.feature.factory.SelectedPickupStore
import occ.model.OccStoreRecord
import app.zalrabex.PickupStoreSearchFragment
import timber.log.Timber
import app.pickup.PickupStoreInfo
import app.screen.Screen
import app.util2.setCoordinatorBehavior

/**
 * Acts as the presenter's view and as the listener for the list adapter, the detail view and the
 * search dialog. showStoresState needs googleMap and clusterManager, so the presenter must not
 * call it before onMapReady has run.
 */
class PickupStoreMapFragment :
    BaseFragment(),
    PickupStoreMapView,
    OnMapReadyCallback,
    StoreSearchAdapter.StoreSearchListener,
    PickupStoreMapDetailView.DetailActionListener,
    PickupStoreSearchFragment.PickupStoreSelectionListener {
    @Inject
    lateinit var presenter: PickupStoreMapPresenter

    @Inject
    lateinit var permissionUtil: ContextHolder

    private lateinit var adapter: StoreSearchAdapter
    private lateinit var menu: Menu
    /**
     * Set only in onMapReady, and only when the fragment still has a context.
     */
    private lateinit var clusterManager: ClusterManager<PickupStoreClusterItem>
    /**
     * Set through setListener and cleared in onDetach; receives back navigation and store detail
     * requests.
     */
    private var listener: StoreSelectionListener? = null
    private lateinit var bottomSheetBehavior: BottomSheetBehavior
    /**
     * Set in onMapReady and cleared in onDetach, which is why most uses go through safe calls.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Kept so updateMarkerSelection can look up the marker drawn for a cluster item.
     */
    private var renderer: StoreClusterRenderer? = null
    /**
     * Last store list given to showStoresState; scheduleMarkerSelection searches it to turn a
     * store record into its cluster item.
     */
    private var items: List<PickupStoreClusterItem>? = null
    /**
     * Held so each new state with a user location can remove the previous marker before adding a
     * new one.
     */
    private var userLocationMarker: Marker? = null

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Screen.FindStoreMap())

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        val permissionGranted = permissions.values.any { it == true }
        // Any single grant counts, so {FINE=false, COARSE=true} still reports the permission as
        // granted to the presenter.
        if (permissionGranted) {
            presenter.onLocationPermissionGranted()
        } else {
            // No rationale can be shown any more, so offer the app settings instead
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                // The dialog is skipped if the fragment has lost its context by the time the
                // result arrives.
                context?.let {
                    AlertDialog.Builder(it)
                        .setTitle(R.string.offers_allow_location)
                        .setMessage(R.string.store_search_my_location_rationale)
                        .setPositiveButton(R.string.shopping_list_voice_permission_settings) { di, which -> openAppSettings(di, which) }
                        .setNegativeButton(R.string.cancel) { di, which -> onCancelClick(di, which) }
                        .show()
                }
            }
        }
    }

    private var _binding: FragmentPickupStoreMapBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; checkNotNull throws IllegalStateException
     * outside that window.
     */
    private val binding: FragmentPickupStoreMapBinding
        get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The hosting activity must implement ConfigProvider, otherwise this cast throws when the
        // component is built.
        PresenterInjector.create(this) {
            (activity as ConfigProvider).component
                .getStoreDetailsSubcomponent()
                .build()
        }.onMapReady(this)

        // Runs after injection, so the presenter it restores into is already set.
        PresenterStateRestorer.restore(
            this,
            presenter,
            this,
            "com.melsanor.apputils.PRESENTER_STATE"
        )

        // Created in onCreate rather than with the view, so the same adapter instance is reused if
        // the view is recreated.
        adapter = StoreSearchAdapter(this.requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPickupStoreMapBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.store_find_store_with_pickup)

        setupToolbar(binding.toolbar, false)
        // enable up button
        setupHomeButton(true, R.drawable.ic_close)

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called.
        setHasOptionsMenu(true)
        binding.detailView.listener = this
        adapter.listener = this

        binding.storeList.adapter = adapter
        binding.storeList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        // Four cases: permission and a known location animates to zoom 13 over 400 ms; permission,
        // no location and GPS off shows a dialog; permission, no location and GPS on shows a
        // snackbar; no permission requests it.
        binding.locationButton.setOnClickListener {
            val locationManager =
                requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Only the GPS provider is checked; whether the network provider is enabled plays no
            // part in choosing the dialog.
            val gpsOn = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            if (permissionUtil.checkLocation()) {
                val userLocation = presenter.getUserLocation()
                if (userLocation != null) {
                    googleMap?.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            userLocation.toLatLng(),
                            13.0f
                        ),
                        400,
                        object : GoogleMap.CancelableCallback {
                            override fun onFinish() {
                                // do nothing
                            }

                            override fun onCancel() {
                                // do nothing
                            }
                        })
                } else if (!gpsOn) {
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(R.string.store_search_location_service_disabled_title)
                            .setMessage(R.string.store_search_location_service_disabled_message)
                            .setPositiveButton(R.string.close) { _, _ ->
                                // pass
                            }
                            .show()
                    }
                } else {
                    val locationDataNotFoundSnackBar = SnackbarFactory.makeSnackbarRes(
                        binding.root,
                        R.string.store_search_location_data_not_found,
                        Snackbar.LENGTH_SHORT
                    )

                    // Once attached, raise the snackbar and stop it from taking part in inset edge dodging
                    locationDataNotFoundSnackBar.view.addOnAttachStateChangeListener(object :
                        View.OnAttachStateChangeListener {
                        override fun onViewAttachedToWindow(v: View) {
                            // 10 dp converted to pixels, or 0 when the view has no context.
                            val elevation = v.context?.let { it.resources.dpToPx(10f) } ?: 0f

                            v.elevation = elevation

                            val locationDataNotFoundLayoutParams =
                                v.layoutParams
                            (locationDataNotFoundLayoutParams as? CoordinatorLayout.LayoutParams)?.apply {
                                dodgeInsetEdges = Gravity.NO_GRAVITY
                                insetEdge = Gravity.NO_GRAVITY
                            }
                        }

                        override fun onViewDetachedFromWindow(v: View) {
                            // do nothing
                        }
                    })

                    locationDataNotFoundSnackBar.show()
                }
            } else {
                requestPermission()
            }
        }

        // The custom behavior is created here and attached to the sheet; expandBottomSheet,
        // setSheetExpanded and onBackPressed all depend on it being initialized.
        bottomSheetBehavior = StoreSearchBottomSheetBehavior(requireContext())
        binding.bottomSheet.setCoordinatorBehavior(bottomSheetBehavior)

        bottomSheetBehavior.addCallback(object :
            BottomSheetBehavior.BottomSheetCallback {
            override fun onSlide(top: Int, slideOffset: Float) {
                // Only an offset of exactly 1f counts as not collapsed; 0.99f still reports
                // collapsed.
                if (slideOffset == 1f) {
                    presenter.onSheetCollapsedChanged(false)
                } else {
                    presenter.onSheetCollapsedChanged(true)
                }
            }

            override fun onLayoutChanged(top: Int) {
                // Runs only while the list sheet is showing, not while the detail view has
                // replaced it.
                if (isVisible && binding.bottomSheet.isVisible) {

                    val collapsedOffset =
                        bottomSheetBehavior.getCombinedHeight(
                            binding.root,
                            binding.bottomSheet
                        )
                    // Takes the smaller of the sheet's visible height and its collapsed height.
                    // With root height 2000: top 1500 gives 500, capped to a collapsed height of
                    // 400; top 1700 gives 300, which is used as is.
                    val finalOffset = if (binding.root.height - top <= collapsedOffset) {
                        binding.root.height - top
                    } else {
                        collapsedOffset
                    }
                    applyBottomPadding(finalOffset)
                }
            }
        })

        // The layout must hold a SupportMapFragment under R.id.map, or this cast throws.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()

        // Restores the listeners that onStop cleared.
        adapter.listener = this
        binding.detailView.listener = this
        (
                activity?.supportFragmentManager?.findFragmentByTag("PickupStoreSearch.Dialog")
                        as? PickupStoreSearchFragment
                )?.selectionListener = this
    }

    override fun onStop() {
        super.onStop()

        // No list or detail callbacks reach the presenter while the fragment is stopped.
        adapter.listener = null
        binding.detailView.listener = null
    }

    override fun onDetach() {
        super.onDetach()

        this.listener = null
        adapter.listener = null
        // Removes all markers and drops the map reference so later safe calls do nothing.
        googleMap?.clear()
        googleMap = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_pickup_store_map, menu)

        // The search icon is tinted green; the item is looked up with a safe call so a missing
        // item is skipped.
        val searchColor = ContextCompat.getColor(requireContext(), CommonR.color.green)
        menu.findItem(R.id.menu_pickup_store_map_search)?.applyIconTint(searchColor)

        this.menu = menu
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                listener?.onBack()
                true
            }

            R.id.menu_pickup_store_map_search -> {
                showSearchDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The order matters: map, clustering and renderer are set up before presenter.onMapReady() so
     * the presenter's first callbacks find them ready.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        // Returning here leaves googleMap set but clusterManager uninitialized and the presenter
        // never told the map is ready.
        val context = this.context ?: return

        clusterManager = ClusterManager(context, googleMap)

        // Camera idle and marker clicks are forwarded to the ClusterManager so it reclusters after
        // moves and dispatches clicks to the listeners below.
        googleMap.setOnCameraIdleListener(clusterManager)
        googleMap.setOnMarkerClickListener(clusterManager)
        // Returning true consumes the click so only zoomToCluster reacts.
        clusterManager.setOnClusterClickListener { zoomToCluster(googleMap, it); true }
        // On a marker tap the info window is scheduled at the 500 ms default, the camera animates
        // to zoom 15 over 1000 ms, and the window is shown again 100 ms after the animation ends
        // or hidden at once if it is cancelled.
        clusterManager.setOnClusterItemClickListener {
            presenter.onStoreSelected(it.pickupStore)
            scheduleMarkerSelection(it.pickupStore.basePickupStore, true)
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(it.position, 15.0f), 1000,
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        scheduleMarkerSelection(it.pickupStore.basePickupStore, true, 100)
                    }

                    override fun onCancel() {
                        scheduleMarkerSelection(it.pickupStore.basePickupStore, false, 0)
                    }
                })
            true
        }
        renderer = StoreClusterRenderer(context, googleMap, clusterManager)
        clusterManager.renderer = renderer

        // The camera target is confined to these bounds and starts at their center at zoom 4; the
        // minimum zoom of 4 stops the user from zooming out past that start.
        val swedenBounds = GmapsDirectionsRepository.swedenBounds
        googleMap.setLatLngBoundsForCameraTarget(swedenBounds)
        googleMap.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                GmapsDirectionsRepository.swedenCenter,
                4.0f
            )
        )
        googleMap.setMinZoomPreference(4.0f)

        // If the style resource is missing the error is logged and the map keeps its default
        // style.
        try {
            googleMap.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(
                    context,
                    R.raw.gmaps_style
                )
            )
        } catch (e: Resources.NotFoundException) {
            Timber.e(e, "Can't find google maps stype")
        }

        googleMap.setInfoWindowAdapter(MapLabelInfoWindowAdapter(context, false))

        // Tapping empty map clears the selection and brings the list sheet back in place of the
        // detail view.
        googleMap.setOnMapClickListener {
            presenter.onStoreDeselected()
            setSheetExpanded(false)
        }

        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        // With zoom gestures off, zoom changes come only from code: cluster taps, the location
        // button and store selection.
        googleMap.uiSettings.isZoomGesturesEnabled = false

        // onMapReady can arrive after the view is gone, so view is checked before binding is
        // touched.
        val detailShown = (view != null) && binding.detailView.isVisible

        if (view != null) {
            // 240 dp when the detail view is showing, 280 dp otherwise.
            val padding = if (detailShown) {
                context.resources.dpToPx(240f)
            } else {
                context.resources.dpToPx(280f)
            }.toInt()

            // root.height - (root.bottom - padding) equals padding minus root.top; with the root
            // at top 0 and 840 px of padding the map gets 840 px.
            applyBottomPadding(binding.root.height - (binding.root.bottom - padding))
        }

        presenter.onMapReady()
    }

    /**
     * List taps go straight to the presenter, which replies through showLoading and
     * showStoreConfirmation.
     */
    override fun onStoreClick(combinedPickupStore: CombinedPickupStore) {
        presenter.onStoreSelected(combinedPickupStore)
    }

    override fun onShowListClick() = expandBottomSheet()

    /**
     * Selections from the search dialog take the same path as list taps.
     */
    override fun onStoreSelected(pickupStore: CombinedPickupStore) = onStoreClick(pickupStore)

    override fun showStoresState(state: PickupStoresLocationState) {
        // Throws IllegalArgumentException if called before onMapReady has stored the map.
        val map = requireNotNull(googleMap)
        val userLocation = state.userLocation

        if (userLocation != null) {
            userLocationMarker?.remove()
            // The old marker is removed first, so if the drawable cannot be loaded the user
            // location is left unmarked.
            val drawable: Drawable? = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.current_location
            )
            drawable?.toBitmap()?.let { bitmap ->
                userLocationMarker = map.addMarker(
                    MarkerOptions()
                        .position(userLocation)
                        .infoWindowAnchor(Float.MAX_VALUE, Float.MAX_VALUE)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .anchor(0.5f, 0.5f)
                )
            }
        }

        // The old items are cleared before the new ones are added, so each state replaces the
        // stores shown by the previous one.
        clusterManager.clearItems()
        clusterManager.addItems(state.stores)

        // Stored after adding so the reselection below and later scheduleMarkerSelection calls
        // search the new list.
        items = state.stores

        // A store still selected after a refresh gets its info window scheduled again.
        state.selectedStore?.basePickupStore?.let {
            scheduleMarkerSelection(it, true)
        }

        // Triggers clustering and rendering of the newly added items.
        clusterManager.cluster()
    }

    override fun showStoreConfirmation(
        store: SelectedPickupStore,
        timeslotResult: Result2<PickupStoreInfo>
    ) {
        // Switches to the detail view with loading cleared before showing the timeslot part that
        // matches the result.
        binding.detailView.showSelectedStore(store)
        binding.detailView.setLoading(false)
        setSheetExpanded(true)

        when (timeslotResult) {
            is Result2.Success -> {
                binding.detailView.showPickupTimeslot(timeslotResult.data)
            }
            is Result2.Loading -> {
                binding.detailView.showLoadingState()
            }
            is Result2.Failure -> {
                binding.detailView.showPickupMissing()
            }
        }
    }

    override fun onCloseStoreDetails(combinedPickupStore: CombinedPickupStore) {
        // Hides the store's info window after the default 500 ms, then shows the list again and
        // clears the presenter's selection.
        scheduleMarkerSelection(combinedPickupStore.basePickupStore, false)
        setSheetExpanded(false)
        presenter.onStoreDeselected()
    }

    override fun showLoading() {
        // The detail view is shown in its loading state while the presenter fetches store data.
        binding.detailView.setLoading(true)
        setSheetExpanded(true)
    }

    /**
     * Only sets the location button's look: without permission the normal icon in the base color,
     * with permission and a location the normal icon in green, with permission but no location the
     * missing icon in the base color.
     */
    override fun moveCameraTo(location: Location?) {
        val context = this.context ?: return

        val colorCurrentLocationAvailable = ColorStateList.valueOf(
            ContextCompat.getColor(context, CommonR.color.green)
        )
        val colorLocationPermissionShown = ColorStateList.valueOf(
            ContextCompat.getColor(context, CommonR.color.base)
        )

        if (!permissionUtil.checkLocation()) {
            binding.locationButton.setImageResource(R.drawable.icon_location_android)
            binding.locationButton.imageTintList = colorLocationPermissionShown
        } else {
            if (location != null) {
                binding.locationButton.setImageResource(R.drawable.icon_location_android)
                binding.locationButton.imageTintList = colorCurrentLocationAvailable
            } else {
                binding.locationButton.setImageResource(R.drawable.icon_location_missing_android)
                binding.locationButton.imageTintList = colorLocationPermissionShown
            }
        }
    }

    override fun showClusters(items: List<PickupStoreMapItem>) {
        adapter.setItems(items)
    }

    /**
     * A store with no coordinates does nothing; otherwise the camera moves to zoom 15 over 1000 ms
     * and the info window is shown 500 ms after it finishes, or hidden at once if the move is
     * cancelled.
     */
    override fun showSelectedStore(store: CombinedPickupStore) {
        store.toLatLng()?.let {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngZoom(
                    it,
                    15.0f
                ),
                1000,
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        scheduleMarkerSelection(store.basePickupStore, true)
                    }

                    override fun onCancel() {
                        scheduleMarkerSelection(store.basePickupStore, false, 0)
                    }
                }
            )
        }
    }

    /**
     * Requires onViewCreated to have created the behavior.
     */
    fun expandBottomSheet() {
        bottomSheetBehavior.setState(BottomSheetBehavior.State.EXPANDED)
    }

    override fun hideLoading() {
        // Puts the detail view into its error state.
        binding.detailView.showErrorState()
    }

    override fun onShowStoreDetails(combinedPickupStore: CombinedPickupStore) {
        listener?.showStoreDetails(combinedPickupStore)
    }

    fun setListener(listener: StoreSelectionListener?) {
        this.listener = listener
    }

    /**
     * If the base class does not handle back, an expanded sheet drops to PEEK and consumes the
     * event; otherwise the listener is told and false is returned.
     */
    override fun onBackPressed(): Boolean {
        val superResult = super.onBackPressed()
        return if (superResult == false) {
            // The isInitialized check covers a back press before onViewCreated has run.
            if (::bottomSheetBehavior.isInitialized &&
                bottomSheetBehavior.state == BottomSheetBehavior.State.EXPANDED
            ) {
                bottomSheetBehavior.setState(BottomSheetBehavior.State.PEEK)
                true
            } else {
                listener?.onBack()
                false
            }
        } else {
            true
        }
    }

    /**
     * true swaps the list sheet for the detail view with 240 dp of padding; false swaps back and
     * pads by the sheet's visible height.
     */
    private fun setSheetExpanded(expand: Boolean) {
        if (expand) {
            bottomSheetBehavior.setState(BottomSheetBehavior.State.PEEK)
            // The list is reset to its first item so it starts at the top when it is shown again.
            binding.storeList.scrollToPosition(0)
            binding.bottomSheet.isGone = true
            binding.detailView.isVisible = true

            val padding = requireContext().resources.dpToPx(240f).toInt()
            applyBottomPadding(binding.root.height - (binding.root.bottom - padding))
        } else {
            binding.detailView.isGone = true
            binding.bottomSheet.isVisible = true

            // With root height 2000 and the sheet's top at 1600 the map is padded by 400 px.
            applyBottomPadding(binding.root.height - binding.bottomSheet.top)
        }
    }

    /**
     * The map gets 16 dp on the left and size at the bottom, and the location button is raised by
     * the same size so it sits just above the sheet or detail view.
     */
    private fun applyBottomPadding(size: Int) {
        googleMap?.setPadding(
            requireContext().resources.dpToPx(16f).toInt(),
            0,
            0,
            size
        )
        binding.locationButton.translationY = -size.toFloat()
    }

    /**
     * Single stores are drawn with a pin and their title; clusters are drawn as the count text
     * inside the inflated layout, with the generator's default background removed.
     */
    private class StoreClusterRenderer(
        context: Context,
        map: GoogleMap,
        clusterManager: ClusterManager<PickupStoreClusterItem>
    ) : DefaultClusterRenderer<PickupStoreClusterItem>(context, map, clusterManager) {
        private val iconGenerator: IconGenerator = IconGenerator(context)

        init {
            val view = LayoutInflater.from(context).inflate(R.layout.view_map_cluster_marker, null)

            this.iconGenerator.setBackground(null)
            this.iconGenerator.setContentView(view)
        }

        override fun onBeforeClusterItemRendered(
            item: PickupStoreClusterItem,
            markerOptions: MarkerOptions
        ) {
            val icon = BitmapDescriptorFactory.fromResource(R.drawable.pin)
            markerOptions.icon(icon).title(item.title)
        }

        override fun onBeforeClusterRendered(
            cluster: Cluster<PickupStoreClusterItem>,
            markerOptions: MarkerOptions
        ) {
            // A cluster of 12 stores shows the text "12".
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(cluster.size.toString())))
        }
    }

    private fun scheduleMarkerSelection(store: OccStoreRecord?, noAnimateCamera: Boolean, delayMs: Long = 500) {
        // Stores are matched by basePickupStore, so the lookup finds a store only after
        // showStoresState has filled items. Before the first map state arrives, or when the store is
        // not in the list, no selection is posted.
        val item = items?.find { it.pickupStore.basePickupStore == store }

        if (item != null) {
            // The no-argument Handler uses the calling thread's looper; every caller here runs on
            // the main thread, so the update runs there after delayMs.
            Handler().postDelayed({
                updateMarkerSelection(
                    noAnimateCamera,
                    this,
                    item
                )
            }, delayMs)
        }
    }

    // Shows or hides the info window of the store's marker
    private fun updateMarkerSelection(
        noAnimationCamera: Boolean,
        b: PickupStoreMapFragment,
        it: PickupStoreClusterItem
    ) {
        val renderer = b.renderer
        if (noAnimationCamera) {
            if (renderer != null) {
                // getMarker returns null for an item that has no marker of its own, for example
                // one drawn inside a cluster, and then nothing is shown or hidden.
                renderer.getMarker(
                    it
                )?.showInfoWindow()
            }
        } else {
            if (renderer != null) {
                renderer.getMarker(
                    it
                )?.hideInfoWindow()
            }
        }
    }

    /**
     * Fits the camera to all of the cluster's stores with 56 dp of margin over 400 ms.
     */
    private fun zoomToCluster(c: GoogleMap, cluster: Cluster<PickupStoreClusterItem>) {
        val boundsBuilder = LatLngBounds.builder()
        for (item in cluster.items) {
            boundsBuilder.include(item.position)
        }
        val bounds = boundsBuilder.build()
        c.animateCamera(
            CameraUpdateFactory.newLatLngBounds(
                bounds,
                requireContext().resources.dpToPx(56f).toInt()
            ),
            400,
            null
        )
    }

    private fun showSearchDialog() {
        val dialog = PickupStoreSearchFragment.newInstance()

        activity?.supportFragmentManager
            ?.beginTransaction()
            ?.let {
                // The tag must match the one onStart looks up so a restored dialog can be
                // reattached.
                dialog.show(it, "PickupStoreSearch.Dialog")
                dialog.selectionListener = this
            }
    }

    private fun onCancelClick(dialogInterface: DialogInterface, i: Int) {
        // Do nothing
    }

    /**
     * Opens the system details screen for this app's package so the user can grant location there.
     */
    private fun openAppSettings(dialogInterface: DialogInterface, i: Int) {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        startActivity(intent)
    }

    private fun requestPermission() {
        // Fine and coarse are requested together; the answer is handled by permissionLauncher.
        permissionLauncher.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
    }

    /**
     * Implemented by the host to handle back navigation and opening a store's details.
     */
    interface StoreSelectionListener {
        fun showStoreDetails(store: CombinedPickupStore)

        fun onBack()
    }

    companion object {
        fun create() = PickupStoreMapFragment()
    }
}
