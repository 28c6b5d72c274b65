/*
 * Holds one product row as an immutable value: money and quantities are BigDecimal, while ean,
 * description, brand and several flags and counts may be null.
 */
package se.meldenia.scanandpay.remote.extenda.model

import java.math.BigDecimal

/**
 * As a data class, equals, hashCode and copy cover every field, so two rows that differ only in
 * rowIndex are not equal.
 */
data class ExtendaProduct(
    val id: Int,
    val rowIndex: Int,
    val ean: String?,
    val categoryId: Int?,
    val description: String?,
    val brand: String?,
    val currentPrice: BigDecimal,
    val ordinaryPrice: BigDecimal,
    val currentPriceType: Int,
    val depositValue: BigDecimal,
    val comparisonPrice: BigDecimal,
    val comparisonPriceFactor: BigDecimal,
    val unitType: Int,
    val quantity: BigDecimal,
    val environmentInfo: Int?,
    val ageLimit: Int?,
    val noOfItems: Int?,
    val deleted: Boolean,
    val onlyDelete: Boolean?,
    val verifyPriceOrWeight: Boolean?,
    val rowTotal: BigDecimal,
    val rowDepositValue: BigDecimal,
    val unitPrice: BigDecimal,
    val priceOrWeight: BigDecimal,
    val offerText: String?
)
