/*
 * Holds personalized placement data, a product list and an optional count, and flattens them into
 * a Parcel. The Parcel layout is the nested PersonalizedData, then the product count followed by
 * each product, then a presence flag and the count. The secondary constructor reads back in
 * exactly that order, so the two sides must change together. fromRecsResult turns a
 * recommendations result into this shape by mapping each placement's recommended products into
 * filter entries of a single facet.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class PersonalizedProductFindResult(
    val personalizedData: PersonalizedData,
    val productData: List<ProductData>,
    val count: Int?
): Parcelable {
    /**
     * The product loop reads the size once as its range bound, then reads one ProductData for each
     * element.
     */
    constructor(parcel: Parcel) : this(
        PersonalizedData.CREATOR.createFromParcel(parcel),
        mutableListOf<ProductData>().apply {
            for (i in 0 until parcel.readInt()) {
                add(ProductData.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        personalizedData.writeToParcel(out, flags)
        out.writeInt(productData.size)
        for (productDatum in this.productData) {
            productDatum.writeToParcel(out, flags)
        }
        // The inner block runs before the outer writeInt. A count of 5 is therefore written as 1
        // then 5, and null is written as a lone 0, which matches the constructor's flag check.
        out.writeInt(if (count == null) 0 else {
            out.writeInt(1)
            count
        })
    }

    companion object CREATOR : Parcelable.Creator<PersonalizedProductFindResult?> {
        override fun createFromParcel(parcel: Parcel): PersonalizedProductFindResult {
            return PersonalizedProductFindResult(parcel)
        }

        override fun newArray(size: Int): Array<PersonalizedProductFindResult?> {
            return arrayOfNulls(size)
        }

        /**
         * A null item, or one with null placements or product data, yields empty lists, and the
         * count falls back to 0, so the result's count is never null. Each placement becomes a
         * ProductFindPlacement with no docs and with numFound taken from totalItemCount. Its one
         * facet is named after the placement and lists the recommended products as filters, using
         * the product id as rawName, and count 0 and selected false when those are missing.
         */
        fun fromRecsResult(item: PersonalizedProductRecsResult?): PersonalizedProductFindResult {
            val forData = PersonalizedData(
                placements = item?.personalizedData?.placements?.map { placement ->
                    ProductFindPlacement(
                        addToCartTrackingData = null,
                        facets = listOf<ProductFilterCategory>(
                            ProductFilterCategory(
                                values = placement.recommendedProducts.map { recommendedProduct ->
                                    ProductFilter(
                                        filterQueryTag = null,
                                        filterQueryKey = null,
                                        filterQueryValue = null,
                                        count = recommendedProduct.count ?: 0,
                                        rawName = recommendedProduct.id,
                                        selected = recommendedProduct.selected ?: false,
                                        facetAttributeName = placement?.placement
                                    )
                                },
                                rawName = placement?.placement ?: "",
                                min = null,
                                max = null
                            )
                        ),
                        searchTrackingUrl = null,
                        docs = emptyList(),
                        numFound = placement.totalItemCount,
                        placement = placement?.placement,
                        rcs = null,
                        strategyMessage = null
                    )
                } ?: emptyList(),
                alternativeSearchQueries = null,
                correctedSearchQuery = null
            )
            // Each product is rebuilt field by field into a new ProductData with the same values.
            return PersonalizedProductFindResult(
                personalizedData = forData,
                productData = item?.productData?.map { productData ->
                    ProductData(
                        apiProductReference = productData.apiProductReference,
                        isFromRichRelevance = productData.isFromRichRelevance,
                        productInfo = productData.productInfo,
                        productPriceInfo = productData.productPriceInfo,
                        variants = productData.variants,
                        priroVanInfo = productData.priroVanInfo,
                        clickTrackingUrl = productData.clickTrackingUrl,
                        addToCartTrackingData = productData.addToCartTrackingData,
                        addToCartResultTrackingData = productData.addToCartResultTrackingData,
                        entityEventData = productData.entityEventData
                    )
                } ?: emptyList(),
                count = item?.count ?: 0
            )
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
