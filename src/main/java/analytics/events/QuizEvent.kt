/*
 * Quiz analytics events; the only case, QuizOpenEvent, sets its own name along with fixed feature,
 * type and key strings.
 */
package analytics.events

sealed class QuizEvent : FeatureEvent() {

    object QuizOpenEvent : QuizEvent() {
        override val name: String = "quiz"
        override val featureName: String
            get() = "quiz_name"
        override val type: String
            get() = "open"
        override val eventKey: String
            get() = "quiz_open"
    }
}
