/*
 * Contract for components that receive session details through registerSession, each exposing its
 * subscriber type and enabled flag.
 */
package sessions

internal interface SessionSubscriber {
    enum class SubscriberType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }

    val isEnabled: Boolean

    val type: SubscriberType

    fun registerSession(details: SessionDetails)

    data class SessionDetails(val sessionId: String)
}
