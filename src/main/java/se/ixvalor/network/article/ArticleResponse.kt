/*
 * Full article record from the article service. Only a subset of it is mapped into the domain
 * Article.
 */
package se.ixvalor.network.article

import com.squareup.moshi.JsonClass
import app.article2.Article
import logging.Logger

@JsonClass(generateAdapter = true)
data class ArticleResponse(
    val categoriesOnlineRR: String?,
    val depthInMillimeters: Int?,
    val ean: String?,
    val fromSweden: Boolean?,
    val heightInMillimeters: Int?,
    val imageUrl: String?,
    val itemActiveCode: Boolean?,
    val manufacturerName: String?,
    val maxStorageTemperature: String?,
    val modifiedtime: Long?,
    val name: String?,
    val onlineProductNameRR: String?,
    val packageSize: Double?,
    val packageSizeInformation: String?,
    val packageSizeUnit: String?,
    val trademarkName: String?,
    val widthInMillimeters: Int?,
    val digitalReceiptCategory: String?
) {
    /**
     * Returns null and logs the whole response when ean or name is missing, because Article needs
     * both. The other text fields default to empty strings and packageSize defaults to 0.0, so a
     * response with only ean and name still maps.
     */
    fun toCreditDetail(): Article? {
        if (ean == null || name == null) {
            Logger.Log2.logError(message = "Required CreditDetail values missing: $this")
            return null
        }

        // Dimensions, origin, active code, storage temperature, modified time, trademark and the
        // RR fields are not carried over.
        return Article(
            ean = ean,
            imageUrl = imageUrl.orEmpty(),
            manufacturerName = manufacturerName.orEmpty(),
            name = name,
            packageSize = packageSize ?: 0.0,
            packageSizeInformation = packageSizeInformation.orEmpty(),
            packageSizeUnit = packageSizeUnit.orEmpty(),
            digitalReceiptCategory = digitalReceiptCategory.orEmpty()
        )
    }
}
