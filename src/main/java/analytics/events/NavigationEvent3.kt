package analytics.events

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Models bottom-navigation taps as one singleton per destination. All of them report the event
 * name navigation, with parameters built from the destination's link text.
 */
sealed class NavigationEvent3(private val linkText: String) : EventDescriptor() {

    /**
     * This is a getter, so every read builds a new bundle. For HomeNavigationEvent, event_key
     * becomes bottom_navigation_home.
     */
    override val bundle: Bundle
        get() = bundleOf(
            "type" to "bottom_navigation",
            "link_text" to linkText,
            "event_key" to "bottom_navigation_$linkText"
        )

    override val name: String get() = "navigation"

    object HomeNavigationEvent : NavigationEvent3("home")
    object StoreNavigationEvent : NavigationEvent3("store")
    object RecipesNavigationEvent : NavigationEvent3("recipes")
    object ScanAndPayNavigationEvent : NavigationEvent3("scan_and_pay")
    object EcommerceNavigationEvent : NavigationEvent3("ecommerce")
    object ProfileNavigationEvent : NavigationEvent3("profile")
}
