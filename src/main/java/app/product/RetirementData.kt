/*
 * Parcelable notice message with an optional button title and link.
 */
package app.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RetirementData(
    val message: String?,
    val buttonTitle: String?,
    val buttonLink: String?,
) : Parcelable
