/*
 * Describes one scan option tile: its mode, texts, icon drawable id and badge count.
 */
package app.scanning

data class ScanOptionItem(
    val type: ScanMode,
    val title: String,
    val subtitle: String,
    var icon: Int,
    val isSelected: Boolean,
    val badgeCount: Int = 0,
)
