/*
 * Serializes one loyalty level, made of nullable flags, amounts and factors plus an id, to a
 * Parcel and back. writeToParcel writes the fields in declaration order, with each nullable number
 * or boolean behind a presence int. LevelCreator reads the same sequence and passes the values
 * positionally to the constructor. LoyaltyMatrix embeds these records inline, so any layout change
 * here shifts every field that follows in its parcel.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

data class MatrixLevel(
    val completed: Boolean?,
    val current: Boolean?,
    val toAmount: Double?,
    val amountToNextLevel: Double?,
    val factorPoints: Double?,
    val factorInt: Double?,
    val factorDom: Double?,
    val factorAll: Double?,
    val fromAmount: Double?,
    val matrixLevelId: String?
) : Parcelable {
    /**
     * Labels the output Level rather than MatrixLevel, so logs differ from the data class's
     * generated form.
     */
    override fun toString(): String =
        "Level(completed=" + completed + ", current=" + current + ", toAmount=" + toAmount +
            ", amountToNextLevel=" + amountToNextLevel + ", factorPoints=" + factorPoints +
            ", factorInt=" + factorInt + ", factorDom=" + factorDom + ", factorAll=" + factorAll +
            ", fromAmount=" + fromAmount + ", matrixLevelId=" + matrixLevelId + ")"

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
        if (completed == null) out.writeInt(0)
        else {out.writeInt(1); out.writeInt(if (completed) 1 else 0)}

        if (current == null) out.writeInt(0)
        else {out.writeInt(1); out.writeInt(if (current) 1 else 0)}

        if (toAmount == null) out.writeInt(0)
        else {out.writeInt(1); out.writeDouble(toAmount)}

        if (amountToNextLevel == null) out.writeInt(0)
        else {out.writeInt(1); out.writeDouble(amountToNextLevel)}

        if (factorPoints == null) out.writeInt(0)
        else {out.writeInt(1); out.writeDouble(factorPoints)}

        if (factorInt == null) out.writeInt(0)
        else {out.writeInt(1); out.writeDouble(factorInt)}

        if (factorDom == null) out.writeInt(0)
        else {out.writeInt(1); out.writeDouble(factorDom)}

        if (factorAll == null) out.writeInt(0)
        else {out.writeInt(1); out.writeDouble(factorAll)}

        if (fromAmount == null) out.writeInt(0)
        else {out.writeInt(1); out.writeDouble(fromAmount)}

        // The id is last and has no flag, because readString already returns null for a string
        // written as null.
        out.writeString(matrixLevelId)
    }
    override fun describeContents(): Int = 0
    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MatrixLevel> = LevelCreator()
    }
    class LevelCreator : Parcelable.Creator<MatrixLevel> {
        override fun createFromParcel(parcel: Parcel): MatrixLevel {
            return MatrixLevel(
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }
        override fun newArray(size: Int): Array<MatrixLevel?> = arrayOfNulls(size)
    }
}
