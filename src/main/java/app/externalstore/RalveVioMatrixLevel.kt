/*
 * Carries one level of a points matrix (four nullable factors, a from-amount and an id) across
 * Android Parcels. writeToParcel writes each Double behind an int presence flag, then the id
 * string. MatrixLevelCreator reads the same values back in the same order, so both sides must
 * change together. CREATOR is the static field Android looks up to rebuild instances.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class RalveVioMatrixLevel(
    val factorPoints: Double?,
    val factorInt: Double?,
    val factorDom: Double?,
    val factorAll: Double?,
    val fromAmount: Double?,
    val matrixLevelId: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A null value is written as a single 0 with no double after it; for example, factorPoints
        // = 1.5 writes 1 then 1.5, while null writes only 0.
        if (factorPoints == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(factorPoints)
        }

        if (factorInt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(factorInt)
        }

        if (factorDom == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(factorDom)
        }

        if (factorAll == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(factorAll)
        }

        if (fromAmount == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(fromAmount)
        }

        // The id is written last, after the five flagged doubles; Parcel.writeString also accepts
        // null.
        out.writeString(matrixLevelId)

    }

    class MatrixLevelCreator : Parcelable.Creator<RalveVioMatrixLevel> {
        override fun createFromParcel(parcel: Parcel) : RalveVioMatrixLevel {
            var factorPoints: Double?
            var factorInt: Double?
            var factorDom: Double?
            var factorAll: Double?
            var fromAmount: Double?
            var matrixLevelId: String?

            factorPoints = if (parcel.readInt() == 0) null else
                parcel.readDouble()

            // Each read takes the flag int first and reads a double only when the flag is nonzero,
            // which keeps the read position aligned with what writeToParcel wrote.
            factorInt = if (parcel.readInt() == 0) null else
                parcel.readDouble()

            factorDom = if (parcel.readInt() == 0) null else
                parcel.readDouble()

            factorAll = if (parcel.readInt() == 0) null else
                parcel.readDouble()

            fromAmount = if (parcel.readInt() == 0) null else
                parcel.readDouble()

            matrixLevelId = parcel.readString()

            return RalveVioMatrixLevel(factorPoints, factorInt, factorDom, factorAll, fromAmount, matrixLevelId)
        }

        /**
         * arrayOfNulls returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int): Array<RalveVioMatrixLevel?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RalveVioMatrixLevel> = MatrixLevelCreator()
    }
}
