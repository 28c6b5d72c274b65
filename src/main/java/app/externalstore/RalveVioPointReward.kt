/*
 * Converts a reward record made of strings, nullable numbers and an optional RalveVioMatrixLevel
 * to and from a Parcel, and PointRewardCreator rebuilds it. Strings go through writeString
 * directly. Each nullable Int and Double gets a leading 0 or 1 presence marker. The read order in
 * createFromParcel matches the write order field for field, so adding or moving a field means
 * changing both methods in the same way.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class RalveVioPointReward(
    val rewardType: String?,
    val pointsEarned: Int?,
    val pointType: Int?,
    val purchaseAmount: Double?,
    val matrixId: String?,
    val matrixLevel: RalveVioMatrixLevel?,
    val rewardTypeDescription: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Strings need no marker because writeString and readString carry null themselves.
        out.writeString(rewardType)
        if(pointsEarned == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(pointsEarned)
        }
        if(pointType == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(pointType)
        }
        // A purchaseAmount of 19.99 writes 1 and then the double; null writes only 0.
        if(purchaseAmount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeDouble(purchaseAmount)
        }
        out.writeString(matrixId)
        if(matrixLevel == null) out.writeInt(0) else {
            out.writeInt(1)
            matrixLevel.writeToParcel(out, flags)
        }
        out.writeString(rewardTypeDescription)
    }

    class PointRewardCreator : Parcelable.Creator<RalveVioPointReward> {
        override fun createFromParcel(parcel: Parcel): RalveVioPointReward {
            val rewardType = parcel.readString()

            // size is reused as the presence marker for each nullable field; it is not a length.
            var size = parcel.readInt()
            var pointsEarned: Int? = null
            if(size != 0) pointsEarned = parcel.readInt()

            size = parcel.readInt()
            var pointType: Int? = null
            if(size != 0) pointType = parcel.readInt()

            size = parcel.readInt()
            var purchaseAmount: Double? = null
            if(size != 0) purchaseAmount = parcel.readDouble()

            val matrixId = parcel.readString()

            var matrixLevel : RalveVioMatrixLevel? = null
            size = parcel.readInt()
            // The nested level reads its own bytes only when the marker is nonzero, which keeps
            // the read position lined up for rewardTypeDescription.
            if(size != 0) matrixLevel = RalveVioMatrixLevel.CREATOR.createFromParcel(parcel)

            val rewardTypeDescription = parcel.readString()

            return RalveVioPointReward(rewardType, pointsEarned, pointType, purchaseAmount, matrixId, matrixLevel, rewardTypeDescription)
        }

        override fun newArray(index: Int): Array<RalveVioPointReward?> {
            return arrayOfNulls(index)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<RalveVioPointReward> = PointRewardCreator()
    }
}
