/*
 * Defines what a camera implementation must supply, a preview view plus camera and torch switches,
 * which CameraFragment drives.
 */
package se.meldenia.scanandpay.ui.scan.scanning

import android.content.Context
import android.view.View

interface CameraControls {
    fun getPreviewLayout(context: Context): View
    fun enableCamera(enable: Boolean)
    fun enableTorch(enable: Boolean)
}
