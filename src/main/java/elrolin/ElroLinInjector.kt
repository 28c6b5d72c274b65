package elrolin

import se.ixvalor.coop.feature.profilenavigation.elrolin.ElroLinActivity

/**
 * The engineering tools screen's component (built by DaggerElroLinComponent).
 */
internal interface ElroLinInjector {
    fun inject(activity: ElroLinActivity)
}
