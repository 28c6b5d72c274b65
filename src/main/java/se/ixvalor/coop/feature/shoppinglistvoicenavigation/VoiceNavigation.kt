/*
 * Lists the screens of the voice flow; only the shopping-list voice screen carries data, the list
 * id.
 */
package se.ixvalor.coop.feature.shoppinglistvoicenavigation

import app.core.ManagedState as Navigation

sealed class VoiceNavigation : Navigation {
    object Intro : VoiceNavigation()
    object Help : VoiceNavigation()
    object Settings : VoiceNavigation()
    data class ShoppingListVoice(val shoppingListId: Int) : VoiceNavigation()
}
