/*
 * Base fragment that hosts a camera preview supplied by a subclass through CameraControls and ties
 * it to the activity-scoped ScanViewModel. The camera and torch follow that view model's LiveData.
 * Scanned barcodes and QR codes flow back to it through handleBarcode and handleQrCode.
 */
package se.meldenia.scanandpay.ui.scan.scanning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.ui.scan.ScanViewModel

abstract class CameraFragment : Fragment(), CameraControls {
    /**
     * Must be set by the injection in onCreate before viewModel is first read, or the lateinit
     * access throws.
     */
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * activityViewModels shares one ScanViewModel among all fragments of the host activity.
     */
    private val viewModel: ScanViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The subclass builds the whole view, and the container is not used.
        return getPreviewLayout(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // distinctUntilChanged drops repeated equal values, so enableCamera and enableTorch run
        // only on a real change. Observing with viewLifecycleOwner stops delivery once the view is
        // destroyed.
        viewModel.cameraActive.distinctUntilChanged().observe(viewLifecycleOwner, this::enableCamera)
        viewModel.isTorchEnabled.distinctUntilChanged().observe(viewLifecycleOwner, this::enableTorch)
    }

    fun handleBarcode(barcodeData: String) {
        viewModel.onBarcodeScanned(barcodeData)
    }

    fun handleQrCode(qrCodeData: String) {
        viewModel.onQrCodeScanned(qrCodeData)
    }

    @Suppress("UNUSED_PARAMETER")
    fun handleError(exception: Exception) {
    }

    companion object {
        const val SCANNER_PAUSE_DURATION_MS = 2_650L
    }
}
