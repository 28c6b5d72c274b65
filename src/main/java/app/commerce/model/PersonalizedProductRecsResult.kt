/*
 * Uses the same Parcel layout as the find result but holds PersonalizedRecsData: the nested
 * personalized data, then the product count and products, then a presence flag and the optional
 * count. It is the input that PersonalizedProductFindResult.fromRecsResult converts.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class PersonalizedProductRecsResult(
    val personalizedData: PersonalizedRecsData,
    val productData: List<ProductData>,
    val count: Int?
): Parcelable {
    constructor(parcel: Parcel) : this(
        PersonalizedRecsData.CREATOR.createFromParcel(parcel),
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
        // A count of 3 is written as 1 then 3, while null writes only 0, which is the value the
        // constructor's first readInt checks for.
        out.writeInt(if (count == null) 0 else {
            out.writeInt(1)
            count
        })
    }

    companion object CREATOR : Parcelable.Creator<PersonalizedProductRecsResult?> {
        override fun createFromParcel(parcel: Parcel): PersonalizedProductRecsResult {
            return PersonalizedProductRecsResult(parcel)
        }

        override fun newArray(size: Int): Array<PersonalizedProductRecsResult?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

}
