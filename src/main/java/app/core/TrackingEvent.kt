package app.core

import app.screen.Screen

/**
 * What a screen reports to analytics when it is shown: a named [ScreenTracking] screen,
 * [Cleared] to clear the current screen name, or [None] to report nothing.
 */
sealed class TrackingEvent {

    data class ScreenTracking(val screen: Screen) : TrackingEvent()

    object Cleared : TrackingEvent()

    object None : TrackingEvent()
}
