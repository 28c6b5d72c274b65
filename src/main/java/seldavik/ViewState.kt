package seldavik

import app.injection2.SeldaVikItem

/**
 * hasSeldaVik reflects the raw list, so it can be true while items holds only the empty
 * placeholder.
 */
data class ViewState(
    val items: List<SeldaVikItem>,
    val hasSeldaVik: Boolean
)
