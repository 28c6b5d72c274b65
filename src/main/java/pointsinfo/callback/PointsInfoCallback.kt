/*
 * Declares one callback method whose implementers receive a PointsInfoActivity instance.
 */
package pointsinfo.callback

import se.ixvalor.coop.feature.profilenavigation.mypoints.PointsInfoActivity

interface PointsInfoCallback {
    fun handlePointsInfo(activity: PointsInfoActivity)
}
