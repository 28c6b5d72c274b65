package app.scanning

import android.os.Bundle
import androidx.navigation.NavArgs
/**
 * Bundle key "scan_option" must match the one read in fromBundle.
 */
data class BarcodeScanningActivityArgs (
    val scanOption: String
) : NavArgs {
    /**
     * Converts this args object to a [Bundle]
     * @return The newly created [Bundle]
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("scan_option", this.scanOption)
        return result
    }

    companion object {
        /**
         * Converts a [Bundle] into a [BarcodeScanningActivityArgs].
         * @param bundle The bundle to convert
         * @return The newly created [BarcodeScanningActivityArgs]
         * @throws [IllegalArgumentException] if the "scan_option" argument is missing or null
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeScanningActivityArgs {
            // Set before any value is read so the bundle unpacks with this app's class loader.
            bundle.classLoader = BarcodeScanningActivityArgs::class.java.classLoader
            // A missing key and a present-but-null value both throw IllegalArgumentException, with
            // different messages.
            if (bundle.containsKey("scan_option")) {
                val scanOption: String
                scanOption = bundle.getString("scan_option") ?: throw IllegalArgumentException("Argument \"scan_option\" is marked as non-null but was passed a null value.")
                return BarcodeScanningActivityArgs(scanOption)
            } else {
                throw IllegalArgumentException("Required argument \"scan_option\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
