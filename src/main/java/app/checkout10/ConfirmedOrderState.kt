/*
 * Holds an immutable snapshot of the confirmation screen, replaced through copy on every change.
 */
package app.checkout10

import androidx.annotation.StringRes

data class ConfirmedOrderState(
    val isLoading: Boolean = false,
    val orderNumber: String = "",
    val isEditableOrder: Boolean? = null,
    val orderStopTimeDate: String = "",
    val orderStopTimeHour: String = "",
    @StringRes val error: Int? = null,
    val editModeActivated: Boolean = false,
    @StringRes val successToast: Int? = null,
)
