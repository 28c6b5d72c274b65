package app.checkoutcomplete

/**
 * Model for a menu item
 */
data class MenuItemComposable(
    val title: String,
    val icon: Int,
    val onItemClick: () -> Unit,
)
