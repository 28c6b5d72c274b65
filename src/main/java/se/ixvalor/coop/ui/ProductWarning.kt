/*
 * Closed set of product warnings; its nicotine case pairs a string resource with a
 * nicotine-medical value.
 */
package se.ixvalor.coop.ui

import app.commerce.model.NicotineMedicalType
import se.ixvalor.coop.R

sealed class ProductWarning {
    object NicotineWarning : ProductWarning() {
        val messageRes get() = R.string.product_item_warning_nicotine_medal
        val message get() = NicotineMedicalType.NICOTINE_MEDICAL.value
    }
}
