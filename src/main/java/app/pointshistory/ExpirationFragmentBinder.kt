/*
 * Declares one hook for handing a PointsHistoryAndExpirationFragment to an implementer.
 */
package app.pointshistory

import se.ixvalor.coop.feature.pointshistoryandexpiration.PointsHistoryAndExpirationFragment

interface ExpirationFragmentBinder {
    fun bindFragment(fragment: PointsHistoryAndExpirationFragment)
}
