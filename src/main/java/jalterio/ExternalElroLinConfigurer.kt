package jalterio

import se.ixvalor.coop.feature.profilenavigation.externalengineeringmode.ExternalElroLinActivity

/**
 * Takes an ExternalElroLinActivity to configure through configure.
 */
interface ExternalElroLinConfigurer {

    fun configure(activity: ExternalElroLinActivity)
}
