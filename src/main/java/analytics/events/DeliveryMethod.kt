/*
 * Enumerates delivery and pickup, each with a lowercase text label.
 */
package analytics.events

enum class DeliveryMethod(val label: String) {
    DELIVERY("delivery"),
    PICKUP("pickup");
}
