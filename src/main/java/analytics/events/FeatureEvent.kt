package analytics.events

import android.os.Bundle

/**
 * Subclasses supply featureName, type and eventKey. An empty string for any of them means that key
 * is omitted from the bundle.
 */
abstract class FeatureEvent : EventDescriptor() {
    abstract val featureName: String
    abstract val type: String
    abstract val eventKey: String

    // Create a Bundle with feature name, type and event key entries matching the
    // non-empty String values
    protected fun buildBundle(): Bundle {
        return Bundle().apply {
            if (featureName.isNotEmpty()) {
                putString("feature_name", featureName)
            }
            if (type.isNotEmpty()) {
                putString("type", type)
            }
            if (eventKey.isNotEmpty()) {
                putString("event_key", eventKey)
            }
        }
    }

    /**
     * Built when read, after the subclass has set its fields.
     */
    override val bundle: Bundle get() = buildBundle()
}
