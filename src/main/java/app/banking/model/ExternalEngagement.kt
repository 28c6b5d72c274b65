/*
 * Parcelable record of an external engagement, with helpers that turn single fields into plain
 * Boolean checks.
 */
package app.banking.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExternalEngagement(
    val identifier: String,
    val mmkId: String?,
    val product: String?,
    val cardType: String?,
    val serialNumber: String?,
    val displayName: String?,
    private val isDebit: Boolean?,
    val cardIssuer: String
) : Parcelable {

    /**
     * A null isDebit counts as false.
     */
    fun isDebit(): Boolean {
        return isDebit == true
    }

    /**
     * Also true when cardType is null.
     */
    fun isCardTypeNotX(): Boolean {
        return cardType != "X"
    }

    /**
     * Exact, case-sensitive match; null gives false.
     */
    fun isProductFensalix(): Boolean {
        return product == "Fensalix"
    }
}
