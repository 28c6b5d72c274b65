/*
 * Immutable UI snapshot for a points product screen; the view model replaces it through copy on
 * every change.
 */
package app.zenbefen

import se.ixvalor.data.mobileapi.RalveVioProduct

/**
 * pointsBalance stays null until a balance arrives.
 */
data class ZenbeFenState(
    val pointsBalance: Int? = null,
    val purchaseSuccess: Boolean = false,
    val buyEnabled: Boolean = true,
    val pointsUntilEnoughToBuy: Int = 0,
    val isLoading: Boolean = false,
    val errorDialogDisplayed: Boolean = false,
    val dialogErrorMessageRes: Int? = null,
    val isWebOffer: Boolean = false,
    val ralveVioProduct: RalveVioProduct? = null,
    val reference: String? = null
)
