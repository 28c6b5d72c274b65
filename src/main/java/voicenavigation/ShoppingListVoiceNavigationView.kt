package voicenavigation

import se.ixvalor.coop.feature.shoppinglistvoicenavigation.VoiceNavigation

/**
 * The voice activity as its presenter sees it: it shows the screen of a navigation value.
 */
interface ShoppingListVoiceNavigationView {
    fun navigate(navigation: VoiceNavigation)
}
