/*
 * Reduces order items to one per product, the first line found for it, ordered by how many lines
 * share that product; ties keep first-appearance order.
 */
package app.cart4

import app.order.OrderItem
import se.ixvalor.data.ApiProductIdentifier

fun List<OrderItem>.sortByProductFrequency(): List<OrderItem> {

    val map: Map<ApiProductIdentifier, List<OrderItem>> = this.groupBy { it.productIdentifier }

    return map.mapValues { it.value.size }
        // sort based on occurrences
        .entries.sortedByDescending { it.value }
        .map { it.key }
        .mapNotNull { identifier ->

            this.find { orderLine -> orderLine.productIdentifier == identifier }
        }
}
