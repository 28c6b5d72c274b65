/*
 * Wraps a PreviewView that fills the frame and lets a PreviewController run the camera on it.
 * stopPreview stops and forgets that controller, so a second stop does nothing.
 */
package se.ixvalor.coop.feature.scanning.camera

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.view.PreviewView
import preview.PreviewController

/**
 * Holds the camera picture under the scanner's overlays; [startPreview] runs the given controller
 * on it.
 */
class CameraSourcePreview(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val previewView = PreviewView(context)
    private var controller: PreviewController? = null

    init {
        // Index 0 keeps the picture below child views added from layout.
        addView(previewView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun startPreview(controller: PreviewController) {
        this.controller = controller
        controller.start(this, previewView.surfaceProvider)
    }

    fun stopPreview() {
        controller?.stop()
        controller = null
    }
}
