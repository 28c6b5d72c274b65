/*
 * Records one impression of the points-expire module. The day count is stored as a string and the
 * points as a long under "value".
 */
package analytics.events

import android.os.Bundle

data class ImpressionEvent(
    val points: Long,
    val daysBeforeExpire: Long
) : FeatureEvent() {

    override val name: String
        get() = "impression"
    override val type: String
        get() = ""
    override val featureName: String
        get() = ""
    override val eventKey: String
        get() = "impression_points_expire"

    /**
     * This getter builds a new bundle on each read, using the current field values.
     */
    override val bundle: Bundle
        get() = buildBundle().apply {
            putString("module", "points_expire")
            putString("days_before_expire", daysBeforeExpire.toString())
            putLong("value", points)
        }

    companion object
}
