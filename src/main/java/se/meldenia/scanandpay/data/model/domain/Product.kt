/*
 * Serializable product record: EAN, optional allergen content labels, last update time.
 */
package se.meldenia.scanandpay.data.model.domain

import java.io.Serializable
import java.util.Date

data class Product(
    val ean: String = "",
    val contentLabels: List<AllergenContentLabel>? = null,
    val updatedAt: Date
) : Serializable
