/*
 * Lets a component have its dependencies injected into EngagementHistoryFragment.
 */
package app.engagement

import se.ixvalor.coop.feature.profilenavigation.engagementhistory.EngagementHistoryFragment

interface EngagementHistoryInjector {

    fun inject(engagementHistoryFragment: EngagementHistoryFragment)
}
