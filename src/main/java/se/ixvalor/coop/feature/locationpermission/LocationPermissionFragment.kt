/*
 * The host passes itself in as a LocationPermissionListener, and each outcome is forwarded to
 * onEmitAction. The reference is dropped in onDetach, so a result arriving afterwards reaches no
 * old host.
 */
package se.ixvalor.coop.feature.locationpermission

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.binding.LocationPermissionBinding

/**
 * Asks for the location permission before the pickup-store map: allowing asks the system, and
 * either answer or "not now" goes on to the map.
 */
class LocationPermissionFragment : Fragment() {

    interface LocationPermissionListener {
        fun onEmitAction()
        fun onBack()
        fun onClose()
    }

    private var listener: LocationPermissionListener? = null

    /**
     * Registered at construction, since registerForActivityResult must be called before the
     * fragment is created. The callback ignores which permissions were granted or denied.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { listener?.onEmitAction() }

    fun setListener(listener: LocationPermissionListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LocationPermissionBinding.inflate(inflater, container, false)
        binding.allowLocationBtn.setOnClickListener {
            // Fine and coarse location are requested together in one system prompt.
            permissionLauncher.launch(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            )
        }
        // Skipping takes the same path as answering the prompt.
        binding.notNowBtn.setOnClickListener { listener?.onEmitAction() }
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, a late result or click finds listener null and does nothing.
        listener = null
    }

    companion object {
        fun newInstance() = LocationPermissionFragment()
    }
}
