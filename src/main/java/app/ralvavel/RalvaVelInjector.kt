package app.ralvavel

import se.ixvalor.coop.feature.profilenavigation.myconsumptionwebview.RalvaVelWebViewFragment

/** What RalvaVelComponent builds: injects the digital receipts web screen. */
interface RalvaVelInjector {
    fun inject(fragment: RalvaVelWebViewFragment)
}
