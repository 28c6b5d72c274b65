/*
 * Defines scanner analytics events that all report the name scanner under the feature
 * scanner_main. Each subtype sets its own type and eventKey and adds its constructor values to the
 * buildBundle result. Open adds source and mode, result adds the EAN, outcome, flash state and
 * mode, and switch adds only mode. Each bundle is built once per instance.
 */
package analytics.events

import android.os.Bundle

sealed class ScannerEvent : FeatureEvent() {
    override val name: String
        get() = "scanner"

    override val featureName: String
        get() = "scanner_main"

    data class ScannerOpen(
        private val source: String,
        private val mode: String,
    ) : ScannerEvent() {
        override val eventKey: String
            get() = "scanner_open"

        override val type: String
            get() = "open"

        override val bundle: Bundle =
            buildBundle().also {
                it.putString("source", source)
                it.putString("mode", mode)
            }
    }

    data class ScannerResult(
        private val ean: String,
        private val result: String,
        private val flash: Boolean,
        private val mode: String,
    ) : ScannerEvent() {
        override val eventKey: String
            get() = "scanner_result"

        override val type: String
            get() = "results"

        override val bundle: Bundle =
            buildBundle().also {
                it.putString("ean", ean)
                it.putString("result", result)
                it.putBoolean("flash", flash)
                it.putString("mode", mode)
            }
    }

    data class ScannerSwitch(
        private val mode: String,
    ) : ScannerEvent() {
        override val eventKey: String
            get() = "scanner_switch"

        override val type: String
            get() = "switch"

        override val bundle: Bundle =
            buildBundle().also {
                it.putString("mode", mode)
            }
    }
}
