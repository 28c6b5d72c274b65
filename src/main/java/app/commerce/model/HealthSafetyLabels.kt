/*
 * Bundles health and safety labels, given as ProductAttribute items, with three string lists and
 * moves them through a Parcel. The labels go first as a count plus each item's own parcel data,
 * then the three lists follow in the same order the Parcel constructor reads them.
 */
package app.commerce.model

import android.os.Parcel
import android.os.Parcelable

data class HealthSafetyLabels(
        val labels: List<ProductAttribute>,
        val signalWordsCode: List<String>,
        val signalStatementText: List<String>,
        val statementText: List<String>,
) : Parcelable {
    constructor(parcel: Parcel) : this(
            ArrayList<ProductAttribute>().also { list ->
                val size = parcel.readInt()
                // Loops exactly the written count and lets ProductAttribute.CREATOR read each
                // item, so the parcel position lands on the first string list.
                for (i in 0 until size) {
                    list.add(ProductAttribute.CREATOR.createFromParcel(parcel))
                }
            },
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!,
            parcel.createStringArrayList()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(labels.size)
        for (label in labels) {
            label.writeToParcel(parcel, flags)
        }
        parcel.writeStringList(signalWordsCode)
        parcel.writeStringList(signalStatementText)
        parcel.writeStringList(statementText)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<HealthSafetyLabels> {
            override fun createFromParcel(parcel: Parcel): HealthSafetyLabels =
                    HealthSafetyLabels(parcel)

            override fun newArray(size: Int): Array<HealthSafetyLabels?> =
                    arrayOfNulls(size)
        }
    }
}
