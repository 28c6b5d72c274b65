/*
 * Wraps a single EngagementAccount so it can be passed around as one value.
 */
package app.engagement

import se.ixvalor.data.financial.EngagementAccount

class EngagementAccountHolder(
    val account: EngagementAccount
)
