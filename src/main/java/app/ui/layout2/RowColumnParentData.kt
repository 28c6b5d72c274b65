package app.ui.layout2

import androidx.compose.foundation.layout.CrossAxisAlignment

/**
 * Weight and alignment attachments for Row and Column.
 */
internal data class RowColumnParentData(
    var weight: Float = 0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null,
)
