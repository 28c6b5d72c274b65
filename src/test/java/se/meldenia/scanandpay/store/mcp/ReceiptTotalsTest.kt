/*
 * Checks the mappers between the stored receipt tables and the app's receipt models. The first
 * test builds one MCPDBFullReceipt with a single product and two discounts, then reads the mapped
 * Receipt2's totals and its one row. The second test stores a checkout receipt and maps it back.
 * Amounts stored as BigDecimal kronor come out as whole hundredths, so 37.00 reads 3700.
 */
package se.meldenia.scanandpay.store.mcp

import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import se.meldenia.scanandpay.remote.extenda.service.responses.CheckoutReceiptResponse
import se.meldenia.scanandpay.remote.extenda.service.responses.ControlType
import se.meldenia.scanandpay.store.mcp.data.mapper.CheckoutReceiptResponseToMCPDBCheckoutReceiptMapper
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPDBCheckoutReceiptToCheckoutReceiptResponseMapper
import se.meldenia.scanandpay.store.mcp.data.mapper.MCPDBFullReceiptToReceipt2Mapper
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBDiscount
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBFullReceipt
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBProduct
import se.meldenia.scanandpay.store.mcp.data.persistence.model.MCPDBReceipt

class ReceiptTotalsTest {

    @Test
    fun aRowCountsItsOwnDiscountsAndItsPriceCutButNotOtherProductsDiscounts() {
        // Discount 100 names product 7 in its itemIds, and discount 101 names item 8, which has no
        // product here; only the first may count toward the row.
        val stored = MCPDBFullReceipt(
            receipt = MCPDBReceipt(
                id = 1,
                storeId = "store-1",
                totalCost = BigDecimal("37.00"),
                totalDiscount = BigDecimal("-13.00"),
                lastUpdated = Date(0),
                totalNoOfItems = 2,
                checkoutReceipt = null
            ),
            products = listOf(product(id = 7, ordinary = "25.00", current = "20.00", items = 2)),
            discounts = listOf(
                discount(id = 100, itemId = 7, value = "-3.00", description = "3 kr rabatt"),
                discount(id = 101, itemId = 8, value = "-1.00", description = "annan vara")
            )
        )

        val receipt = MCPDBFullReceiptToReceipt2Mapper.map(stored)!!
        val row = receipt.rows!!.single()

        assertEquals(3700, receipt.sum)
        assertEquals(-1300, receipt.discountSum)
        // The row lists its own discount and, after it, an entry with an empty name, while
        // discount 101 is left out.
        assertEquals(listOf("3 kr rabatt", ""), row.discounts!!.map { it.name })
        // -3.00 kr of the own discount plus (20.00 - 25.00) x 2 of the price cut.
        assertEquals(-1300, row.totalSavings)
        // price is the ordinary price times the item count, 25.00 × 2 = 5000, and priceAfterCut
        // uses the current price, 20.00 × 2 = 4000.
        assertEquals(5000, row.price)
        assertEquals(4000, row.priceAfterCut)
        assertEquals(2, receipt.numberOfItems)
    }

    @Test
    fun aStoredCheckoutReceiptKeepsItsOwnPaymentAmount() {
        // paymentAmount 12.00 differs from amountInclVat 37.00, so the round trip fails if either
        // mapper fills one from the other.
        val checkout = CheckoutReceiptResponse(
            checkoutCode = "EXIT-1",
            performControl = false,
            controlTypes = listOf(ControlType.NONE),
            checkoutDate = Date(0),
            receiptTransactionId = "T1",
            amountInclVat = BigDecimal("37.00"),
            controlId = null,
            paymentAmount = BigDecimal("12.00")
        )

        val stored = CheckoutReceiptResponseToMCPDBCheckoutReceiptMapper.map(checkout)

        assertEquals(checkout, MCPDBCheckoutReceiptToCheckoutReceiptResponseMapper.map(stored))
    }

    /**
     * rowTotal is the current price times the items, 40.00 here. The receipt's asserted sum of
     * 3700 matches the stored totalCost, not this row total.
     */
    private fun product(id: Int, ordinary: String, current: String, items: Int) = MCPDBProduct(
        id = id,
        receiptId = 1,
        description = "Kaffe",
        quantity = BigDecimal.ONE,
        rowIndex = 0,
        ean = "7310000000007",
        brand = "Rosteriet",
        currentPrice = BigDecimal(current),
        ordinaryPrice = BigDecimal(ordinary),
        currentPriceType = 0,
        depositValue = BigDecimal.ZERO,
        comparisonPrice = BigDecimal(current),
        comparisonPriceFactor = BigDecimal.ONE,
        unitType = 3,
        environmentInfo = 0,
        ageLimit = 0,
        noOfItems = items,
        deleted = false,
        onlyDelete = false,
        verifyPriceOrWeight = false,
        rowTotal = BigDecimal(current).multiply(BigDecimal(items)),
        rowDepositValue = BigDecimal.ZERO,
        unitPrice = BigDecimal(current),
        priceOrWeight = BigDecimal(current),
        offerText = null
    )

    /**
     * Each discount is tied to one product through itemIds, and all of them share receipt 1 and
     * row index 0.
     */
    private fun discount(id: Int, itemId: Int, value: String, description: String) = MCPDBDiscount(
        id = id,
        receiptId = 1,
        rowIndex = 0,
        description = description,
        value = BigDecimal(value),
        itemIds = listOf(itemId)
    )
}
