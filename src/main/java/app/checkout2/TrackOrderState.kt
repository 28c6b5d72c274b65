package app.checkout2

import dagger.Module

/**
 * Whether the order confirmation reports the completed order to analytics; handed to the
 * confirmation screen's component builder.
 */
@Module
class TrackOrderState(val trackOrderCompleted: Boolean)
