/*
 * Exposes an optional string resource id and a Context-based label lookup.
 */
package se.ixvalor.coop.ui

import android.content.Context
import androidx.annotation.StringRes

interface LabelSource {
    @get:StringRes val labelResId: Int?
    fun getLabel(context: Context): String
}
