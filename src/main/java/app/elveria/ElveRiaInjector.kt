package app.elveria

import se.ixvalor.coop.feature.elveria.ElveRiaActivity

/**
 * Dependency-injection entry point that fills the injected members of a ElveRiaActivity.
 */
interface ElveRiaInjector {
    fun inject(activity: ElveRiaActivity)
}
