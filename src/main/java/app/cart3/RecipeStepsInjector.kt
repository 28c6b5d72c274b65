package app.cart3

import app.injection.InjectionComponent

interface RecipeStepsInjector {
    /**
     * Supplies dependencies from the given injection component to its target.
     */
    fun inject(component: InjectionComponent)
}
