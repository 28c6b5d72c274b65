/*
 * Lets a component have its dependencies injected into CookingModeInstructionsFragment.
 */
package app.cart3

import app.injection.CookingModeInstructionsFragment

internal interface RecipeStepsInjector {
    fun inject(component: CookingModeInstructionsFragment)
}
