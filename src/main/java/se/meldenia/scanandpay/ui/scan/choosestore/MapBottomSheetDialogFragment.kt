/*
 * Hosts the store choice in a full-screen bottom sheet. The search list fills search_sheet. When
 * the shared view model reports a selected store, the details fragment is added to
 * store_details_sheet and the two containers swap visibility. Layout callbacks reach the public
 * methods through the controller binding. Location permission is checked when the view is created
 * and after each permission request, and the last known location is passed to the view model.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.gms.location.FusedLocationProviderClient
import javax.inject.Inject
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetMapBinding
import se.meldenia.scanandpay.ui.common.FullScreenBottomSheetDialogFragment
import se.meldenia.scanandpay.util.PermissionsUtil
import se.meldenia.scanandpay.util.SettingsUtil

/**
 * Sheet for choosing (or, with change_store, changing) the store: the store search list and, once a
 * store is picked, its details sheet, both child fragments that share this sheet's
 * ChooseStoreViewModel. The user's location, when permitted, orders the stores by distance.
 */
class MapBottomSheetDialogFragment : FullScreenBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    @Inject
    lateinit var settingsUtil: SettingsUtil

    @Inject
    lateinit var permissionsUtil: PermissionsUtil

    @Inject
    lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    /**
     * Created lazily on first use in onCreateView, so the injection in onCreate must already have
     * run or viewModelFactory is uninitialized.
     */
    private val viewModel: ChooseStoreViewModel by viewModels { viewModelFactory }

    private var binding: SnpFragmentBottomSheetMapBinding? = null

    /**
     * Read from the navigation arguments on each access; it is false when there are no arguments.
     */
    val changeStore: Boolean
        get() = arguments?.let { MapBottomSheetDialogFragmentArgs.fromBundle(it).changeStore } ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SnpFragmentBottomSheetMapBinding.inflate(inflater, container, false)
        // Lets the layout's LiveData bindings follow the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.controller = this
        binding.viewModel = viewModel
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores the search fragment itself, and
        // replacing it again would discard its restored state. commitNow adds it within this call.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.search_sheet, StoreSearchSheetFragment())
                .commitNow()
        }
        // Both sheets start hidden; if a store is already selected, the observer below gets that
        // id once started and shows the details again.
        binding?.storeDetailsSheet?.visibility = View.GONE
        binding?.permissionRationaleSheet?.root?.visibility = View.GONE

        viewModel.selectedStoreDocumentId.observe(viewLifecycleOwner) { documentId ->
            if (documentId != null) showStoreDetailsSheet()
        }

        val hasPermission = permissionsUtil.hasLocationPermission()
        viewModel.setUserLocationEnabled(hasPermission)
        if (hasPermission) requestLocation()
    }

    @SuppressLint("MissingPermission")
    private fun requestLocation() {
        // The last known location can be null when the device has none cached; in that case
        // nothing is sent to the view model.
        fusedLocationProviderClient.lastLocation.addOnSuccessListener { location ->
            if (location != null) viewModel.setLocation(location)
        }
    }

    private fun showStoreDetailsSheet() {
        val binding = binding ?: return
        // Repeated selections reuse the details fragment already in the container instead of
        // adding another one.
        if (childFragmentManager.findFragmentById(R.id.store_details_sheet) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.store_details_sheet, StoreDetailsSheetFragment())
                .commit()
        }
        binding.storeDetailsSheet.visibility = View.VISIBLE
        binding.searchSheet.visibility = View.GONE
    }

    fun dismissStoreDetailsSheet() {
        val binding = binding ?: return
        childFragmentManager.findFragmentById(R.id.store_details_sheet)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        binding.storeDetailsSheet.visibility = View.GONE
        binding.searchSheet.visibility = View.VISIBLE
    }

    fun showSearchSheet(focus: Boolean) {
        viewModel.searchIsExpanded.value = true
        binding?.searchSheet?.visibility = View.VISIBLE
    }

    fun dismissSearchSheet() {
        viewModel.searchIsExpanded.value = false
    }

    fun close() {
        dismiss()
    }

    /** In the change flow the chosen store goes back to the confirm sheet, which moves the receipt to it. */
    fun returnChangeStoreResult(documentId: String) {
        // The id goes into the previous entry's saved state before popping, so that screen finds
        // it under change_store_result when it is back on top.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("change_store_result", documentId)
        findNavController().popBackStack()
    }

    fun locationPermissionAskAgain() {
        binding?.permissionRationaleSheet?.root?.visibility = View.GONE
        // The answer arrives in onRequestPermissionsResult with this request code.
        requestPermissions(
            arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION),
            LOCATION_PERMISSION_REQUEST
        )
    }

    fun locationRationaleDismiss() {
        binding?.permissionRationaleSheet?.root?.visibility = View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_PERMISSION_REQUEST) {
            // Rechecks the permission state instead of reading grantResults; a denial turns
            // location off in the view model.
            val granted = permissionsUtil.hasLocationPermission()
            viewModel.setUserLocationEnabled(granted)
            if (granted) requestLocation()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding together with the view; the methods above only reach it through null
        // checks.
        binding = null
    }

    private companion object {
        const val LOCATION_PERMISSION_REQUEST = 4711
    }
}
