/*
 * Declares one callback that receives a CookingModeActivity instance.
 */
package cooking

import se.ixvalor.coop.feature.cookingmode.CookingModeActivity

interface CookingModeCallback {
    fun onCookingModeAttached(activity: CookingModeActivity)
}
