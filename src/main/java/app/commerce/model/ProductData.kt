/*
 * Bundles a product's info, optional price, variants and tracking data into one CartItem, and
 * flattens it to and from an Android Parcel. Most CartItem properties are read through from
 * productInfo or productPriceInfo, while quantity and packSize always return null.
 * toProductTrackingData gathers the tracking fields into one object, and hasPromotionProducts
 * checks the promotion list against priroVanInfo. writeToParcel and CREATOR walk the twelve
 * constructor values in the same order, so the two must be changed together.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable
import product.CartItem
import app.product.ProductReference
import se.ixvalor.data.ApiProductIdentifier
import se.ixvalor.data.richrelevance.ProductTrackingData

/**
 * campaignName is the only var among the constructor values and takes part in equals, hashCode and
 * the Parcel, so assigning it later changes all three. promotionProductsEans defaults to null and
 * is private; only hasPromotionProducts and the Parcel and equality code read it.
 */
class ProductData(override val apiProductReference: ProductReference,
                  val isFromRichRelevance: Boolean,
                  val productInfo: ProductInfo,
                  val productPriceInfo: CartListItem?,
                  override val variants: List<ProductVariant>,
                  val priroVanInfo: PriroVanInfo?,
                  val clickTrackingUrl: String?,
                  val addToCartTrackingData: AddToCartTrackingData?,
                  val addToCartResultTrackingData: AddToCartResultTrackingData?,
                  private val promotionProductsEans: List<String>? = null,
                  val entityEventData: EntityEventData?,
                  var campaignName: String? = null) : CartItem {

    /**
     * This getter and packSize below always return null.
     */
    override val quantity: Int?
        get() = null

    override val packSize: Int?
        get() = null

    override val ean: String
        get() = productInfo.ean

    override val productId: String
        get() = productInfo.productId

    override val name: String?
        get() = productInfo.name

    /**
     * Null whenever productPriceInfo is null, so callers must handle a missing price.
     */
    override val price: Double?
        get() = productPriceInfo?.price

    /**
     * Returns the object itself, so code holding a CartItem can reach the full product data.
     */
    override val productData: ProductData
        get() = this

    val brandName: String?
        get() = productInfo.brandName

    /** The variants with their prices. */
    val priceInfoList: List<ProductVariant>
        get() = variants

    /**
     * Delegates to defaultProductCode, which apiProductIdentifier in turn pairs with
     * apiProductReference.
     */
    override val productCode: String
        get() = defaultProductCode

    override val apiProductIdentifier: ApiProductIdentifier
        get() = ApiProductIdentifier(apiProductReference, productCode)

    /**
    * Tracking data for a product
    */
    fun toProductTrackingData(): ProductTrackingData? {
        // Returns null only when both the click URL and the add-to-cart data are missing. If
        // either one exists, a ProductTrackingData is built and the other fields are passed
        // through as they are, possibly null.
        if (clickTrackingUrl == null) { if (addToCartTrackingData == null) { return null } }
        // The fourth and fifth arguments are always null, and the slot id is taken from
        // entityEventData when that is present.
        return ProductTrackingData(clickTrackingUrl, addToCartTrackingData, addToCartResultTrackingData, null, null, entityEventData?.slotId, campaignName)
    }

    fun hasPromotionProducts(): Boolean {
        val promotionProductsEans = promotionProductsEans
        return if (promotionProductsEans != null) {
            // True only with at least two EANs and a non-null priroVanInfo: a list of one EAN
            // gives false, as does any list when priroVanInfo is null.
            promotionProductsEans.size > 1 && priroVanInfo != null
        } else {
            false
        }
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The field order here is the Parcel format. CREATOR reads the same sequence, and any
        // mismatch shifts every later read.
        out.writeParcelable(apiProductReference, flags)
        // The Boolean is written as 1 or 0 and read back as not-equal-to-zero.
        out.writeInt(if (isFromRichRelevance) { 1 } else { 0 })
        productInfo.writeToParcel(out, flags)
        // Each nullable object gets a presence int: 0 for null, or 1 followed by the object's own
        // fields.
        if (productPriceInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            productPriceInfo.writeToParcel(out, flags)
        }
        // The count comes first so the reader knows how many variants to read; two variants write
        // 2, then each variant's fields in list order.
        out.writeInt(variants.size)
        variants.forEach {
            it.writeToParcel(out, flags)
        }
        if (priroVanInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            priroVanInfo.writeToParcel(out, flags)
        }
        out.writeString(clickTrackingUrl)
        if (addToCartTrackingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addToCartTrackingData.writeToParcel(out, flags)
        }
        if (addToCartResultTrackingData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            addToCartResultTrackingData.writeToParcel(out, flags)
        }
        // writeStringList stores a null list as a -1 length, which createStringArrayList turns
        // back into null, so no presence int is needed here.
        out.writeStringList(promotionProductsEans)
        if (entityEventData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            entityEventData.writeToParcel(out, flags)
        }
        out.writeString(campaignName)
    }

    companion object {
        @JvmField @Suppress("unused")
        val CREATOR: Parcelable.Creator<ProductData> = object: Parcelable.Creator<ProductData> {
            override fun createFromParcel(parcel: Parcel): ProductData {
                // Reads with this class's class loader, which must be able to load the concrete
                // ProductReference type.
                val apiProductReference: ProductReference = parcel.readParcelable(ProductData::class.java.classLoader)
                val isFromRichRelevance = parcel.readInt() != 0
                val productInfo: ProductInfo = ProductInfo.CREATOR.createFromParcel(parcel)
                val productPriceInfo: CartListItem? = if (parcel.readInt() == 0) { null } else { CartListItem.CREATOR.createFromParcel(parcel) }
                // The count is read once, and the map then runs that many ProductVariant reads in
                // order.
                val variants: MutableList<ProductVariant> = (0 until parcel.readInt()).map { _ -> ProductVariant.CREATOR.createFromParcel(parcel) }.toMutableList()
                val priroVanInfo: PriroVanInfo? = if (parcel.readInt() == 0) { null } else { PriroVanInfo.CREATOR.createFromParcel(parcel) }
                val clickTrackingUrl: String? = parcel.readString()
                val addToCartTrackingData: AddToCartTrackingData? = if (parcel.readInt() == 0) { null } else { AddToCartTrackingData.CREATOR.createFromParcel(parcel) }
                val addToCartResultTrackingData: AddToCartResultTrackingData? = if (parcel.readInt() == 0) { null } else { AddToCartResultTrackingData.CREATOR.createFromParcel(parcel) }
                val promotionProductsEans: MutableList<String>? = parcel.createStringArrayList()
                val entityEventData: EntityEventData? = if (parcel.readInt() == 0) { null } else { EntityEventData.CREATOR.createFromParcel(parcel) }
                val campaignName: String? = parcel.readString()
                return ProductData(apiProductReference, isFromRichRelevance, productInfo, productPriceInfo, variants, priroVanInfo, clickTrackingUrl, addToCartTrackingData, addToCartResultTrackingData, promotionProductsEans, entityEventData, campaignName)
            }

            override fun newArray(size: Int): Array<ProductData?> = arrayOfNulls(size)
        }
    }

    /**
     * Compares all twelve fields, including the private promotion list; lists compare element by
     * element.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj !is ProductData) return false
        if (apiProductReference != obj.apiProductReference) {
            return false
        }
        if (isFromRichRelevance != obj.isFromRichRelevance) {
            return false
        }
        if (productInfo != obj.productInfo) {
            return false
        }
        if (productPriceInfo != obj.productPriceInfo) {
            return false
        }
        if (variants != obj.variants) {
            return false
        }
        if (priroVanInfo != obj.priroVanInfo) {
            return false
        }
        if (clickTrackingUrl != obj.clickTrackingUrl) {
            return false
        }
        if (addToCartTrackingData != obj.addToCartTrackingData) {
            return false
        }
        if (addToCartResultTrackingData != obj.addToCartResultTrackingData) {
            return false
        }
        if (promotionProductsEans != obj.promotionProductsEans) {
            return false
        }
        if (entityEventData != obj.entityEventData) {
            return false
        }
        if (campaignName != obj.campaignName) {
            return false
        }
        return true
    }

    /**
     * Combines the same twelve fields as equals with the 31 multiplier; null parts count as 0 and
     * the Boolean counts as 1 or 0.
     */
    override fun hashCode(): Int {
        var result = apiProductReference.hashCode()
        result = 31 * result + (if (isFromRichRelevance) { 1 } else { 0 })
        result = (31 * result) + productInfo.hashCode()
        result = (31 * result) + (productPriceInfo?.hashCode() ?: 0)
        result = 31 * result + variants.hashCode()
        result = (31 * result) + (priroVanInfo?.hashCode() ?: 0)
        result = (31 * result) + (clickTrackingUrl?.hashCode() ?: 0)
        result = (31 * result) + (addToCartTrackingData?.hashCode() ?: 0)
        result = (31 * result) + (addToCartResultTrackingData?.hashCode() ?: 0)
        result = (31 * result) + (promotionProductsEans?.hashCode() ?: 0)
        result = (31 * result) + (entityEventData?.hashCode() ?: 0)
        result = (31 * result) + (campaignName?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every field, so the output includes the tracking URL and tracking data whenever the
     * object is logged.
     */
    override fun toString(): String {
        return "ProductData(apiProductReference=$apiProductReference, isFromRichRelevance=$isFromRichRelevance, " +
                "productInfo=$productInfo, productPriceInfo=$productPriceInfo, variants=$variants, " +
                "priroVanInfo=$priroVanInfo, clickTrackingUrl=$clickTrackingUrl, " +
                "addToCartTrackingData=$addToCartTrackingData, " +
                "addToCartResultTrackingData=$addToCartResultTrackingData, " +
                "promotionProductsEans=$promotionProductsEans, entityEventData=$entityEventData, " +
                "campaignName=$campaignName)"
    }

}
