/*
 * Two singleton states, loading and error; a when over this type covers both.
 */
package se.ixvalor.coop.feature.deliverytimesoverview

sealed class DeliveryTimesOverviewState {
    object LoadingState : DeliveryTimesOverviewState()
    object ErrorState : DeliveryTimesOverviewState()
}
