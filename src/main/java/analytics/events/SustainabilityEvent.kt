/*
 * Defines sustainability declaration events. All of them share the name "sustainability" and the
 * feature name "sustainability_declaration". Each subclass sets a type (loaded, open, click or
 * view), an event key, and a bundle that holds the product EAN plus its own fields. Each bundle is
 * a stored property, built once at construction from buildBundle() and the constructor values.
 */
package analytics.events

import android.os.Bundle

sealed class SustainabilityEvent : FeatureEvent() {

    override val name: String
        get() = "sustainability"
    override val featureName: String
        get() = "sustainability_declaration"

    /**
     * Reports where the summary was loaded from and whether loading succeeded, along with the EAN.
     */
    data class SustainabilitySummaryLoaded(
        val ean: String,
        val source: String,
        val success: Boolean,
    ) : SustainabilityEvent() {

        override val type: String
            get() = "loaded"

        override val eventKey: String
            get() = "hd_summary_loaded"

        /**
         * This runs after the constructor parameters are assigned, so ean, source and success are
         * already set. Because they are vals, the bundle stays in step with them, and copy()
         * builds a new one.
         */
        override val bundle: Bundle = buildBundle().apply {
            putString("ean", ean)
            putString("source", source)
            putBoolean("success", success)
        }
    }

    data class SustainabilitySummaryReadMoreOpen(
        val ean: String,
    ) : SustainabilityEvent() {

        override val type: String
            get() = "open"

        override val eventKey: String
            get() = "hd_summary_readmore_open"

        override val bundle: Bundle = buildBundle().apply {
            putString("ean", ean)
        }
    }

    /**
     * Apart from the event key, this matches the ball graph click: both use type "click" and carry
     * only the EAN.
     */
    data class SustainabilitySummarySpiderGraphClick(
        val ean: String,
    ) : SustainabilityEvent() {

        override val type: String
            get() = "click"

        override val eventKey: String
            get() = "hd_summary_spider_graph_click"

        override val bundle: Bundle = buildBundle().apply {
            putString("ean", ean)
        }
    }

    data class SustainabilitySummaryBallGraphClick(
        val ean: String,
    ) : SustainabilityEvent() {

        override val type: String
            get() = "click"

        override val eventKey: String
            get() = "hd_summary_ball_graph_click"

        override val bundle: Bundle = buildBundle().apply {
            putString("ean", ean)
        }
    }

    /**
     * This shares type "view" with SustainabilityProductDetails, so only the event key separates
     * the two. It also sends the viewed category id.
     */
    data class SustainabilitySummaryCategoryView(
        val ean: String,
        val categoryId: String,
    ) : SustainabilityEvent() {

        override val type: String
            get() = "view"

        override val eventKey: String
            get() = "hd_summary_category_view"

        override val bundle: Bundle = buildBundle().apply {
            putString("ean", ean)
            putString("category_id", categoryId)
        }
    }

    /**
     * Records success like the summary loaded event, but with no source field.
     */
    data class SustainabilityProductDetails(
        val ean: String,
        val success: Boolean,
    ) : SustainabilityEvent() {

        override val type: String
            get() = "view"

        override val eventKey: String
            get() = "hd_product_details"

        override val bundle: Bundle = buildBundle().apply {
            putString("ean", ean)
            putBoolean("success", success)
        }
    }
}
