/*
 * Defines a closed set of code kinds (Qr, Aztec, Text, Url, Unknown), each a singleton that can
 * pass through an Android Parcel. A shared factory maps a type string to one of these singletons.
 * Each singleton writes one placeholder int, and its creator reads that int back and returns the
 * same object. Reader and writer must consume exactly the same values, or the rest of the parcel
 * goes out of step.
 */
package app.externalstore

import android.os.Parcel
import android.os.Parcelable

sealed class CodeType : Parcelable {
    companion object {
        val factory = CodeTypeFactory()
    }

    class CodeTypeFactory {
        /**
         * Matching is exact and case-sensitive, so "qr", "Qr" and null all fall through to
         * Unknown.
         */
        fun fromType(type: String?): CodeType = when (type) {
            "QR" -> Qr
            "AZTEK" -> Aztec
            "STRING" -> Text
            "URL" -> Url
            else -> Unknown
        }
    }

    object Qr : CodeType() {
        @JvmField
        val CREATOR = QrCreator()
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // The int carries no data; it only gives the creator something fixed to read back.
            out.writeInt(1);
        }

        class QrCreator : Parcelable.Creator<Qr> {
            override fun createFromParcel(parcel: Parcel): Qr {
                // Consumes the placeholder int before returning the singleton, keeping the parcel
                // position aligned with what writeToParcel wrote.
                parcel.readInt()
                return Qr
            }

            /**
             * Returns an array of the requested size with every slot null, for the framework to
             * fill.
             */
            override fun newArray(size: Int) = Array<Qr?>(size) { null }
        }
    }

    object Text : CodeType() {
        @JvmField
        val CREATOR = TextCreator()
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1);
        }

        class TextCreator : Parcelable.Creator<Text> {
            override fun createFromParcel(parcel: Parcel): Text {
                // Same one-int layout as Qr: read and discard the placeholder, then hand back the
                // singleton.
                parcel.readInt()
                return Text
            }

            override fun newArray(size: Int) = Array<Text?>(size) { null }
        }
    }

    object Aztec : CodeType() {
        @JvmField
        val CREATOR = AztecCreator()
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1);
        }

        class AztecCreator : Parcelable.Creator<Aztec> {
            override fun createFromParcel(parcel: Parcel): Aztec {
                parcel.readInt()
                return Aztec
            }

            override fun newArray(size: Int) = Array<Aztec?>(size) { null }
        }
    }

    object Url : CodeType() {
        @JvmField
        val CREATOR = UrlCreator()
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1);
        }

        class UrlCreator : Parcelable.Creator<Url> {
            override fun createFromParcel(parcel: Parcel): Url {
                parcel.readInt()
                return Url
            }

            override fun newArray(size: Int) = Array<Url?>(size) { null }
        }
    }

    /**
     * Fallback kind that the factory returns for null or any unmatched type string.
     */
    object Unknown : CodeType() {
        @JvmField
        val CREATOR = UnknownCreator()
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1);
        }

        class UnknownCreator : Parcelable.Creator<Unknown> {
            override fun createFromParcel(parcel: Parcel): Unknown {
                parcel.readInt()
                return Unknown
            }

            override fun newArray(size: Int) = Array<Unknown?>(size) { null }
        }
    }
}
