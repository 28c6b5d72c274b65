/*
 * Declares the hook that supplies dependencies to ShoppingListVoiceNavigationActivity.
 */
package app.shoppinglist.voicenavigation

import se.ixvalor.coop.feature.shoppinglistvoicenavigation.ShoppingListVoiceNavigationActivity

interface ShoppingListVoiceNavigationInjector {

  fun inject(activity: ShoppingListVoiceNavigationActivity)
}
