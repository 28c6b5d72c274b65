/*
 * Sealed set of product detail warnings; the nicotine warning takes its message from
 * NicotineMedicalType and its title from a string resource.
 */
package app.productdetail

import androidx.annotation.StringRes
import app.commerce.model.NicotineMedicalType
import se.ixvalor.coop.R

sealed class WarningType {
    object NicotineWarning : WarningType() {
        val message: String
            get() = NicotineMedicalType.NICOTINE_MEDICAL.value

        @get:StringRes
        val titleResId: Int
            get() = R.string.product_detail_warning_nicotine
    }
}
