/*
 * Models the states of the points display; only Success sets its own values, while the other
 * states inherit success(null) points, success(null) expiration and showMyMoney false.
 */
package app.homescreen

import loyalty.PointsExpiration

sealed class PointsState {
  open val points: Result<Int?> = Result.success(null)
  open val showMyMoney: Boolean = false
  open val pointExpiration: Result<PointsExpiration?> = Result.success(null)

  object PointsHidden : PointsState()
  object PointsLoading : PointsState()
  data class Success(override val points: Result<Int?>, override val showMyMoney: Boolean, override val pointExpiration : Result<PointsExpiration?>) : PointsState()
  object PointsEmpty : PointsState()
}
