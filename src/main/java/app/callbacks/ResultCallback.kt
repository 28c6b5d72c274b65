package app.callbacks

import app.zaltazo.ZaltaZoDialog

/**
 * Callback that receives a ZaltaZoDialog through handle.
 */
interface ResultCallback {
    fun handle(position: ZaltaZoDialog)
}
