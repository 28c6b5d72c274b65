package analytics.events

/**
 * What ended a timed user interaction that an event reports ("source" parameter).
 */
enum class UserInteractionTimeResultEventSource(val value: String) {
    MANUAL("manual"),
}
