package app.recipe

import android.os.Parcel

/** Writes a presence flag, then the value when there is one. */
fun Parcel.writeNullableInt(value: Int?) {
    if (value == null) {
        writeInt(0)
    } else {
        writeInt(1)
        writeInt(value)
    }
}

/** Reads what [writeNullableInt] wrote. */
fun Parcel.readNullableInt(): Int? = if (readInt() != 0) readInt() else null

/** Writes a nullable Boolean as one int: -1 for null, 1 for true, 0 for false. */
fun Parcel.writeBoolean(value: Boolean?) {
    writeInt(
        when (value) {
            null -> -1
            true -> 1
            false -> 0
        }
    )
}

/** Reads what [writeBoolean] wrote. */
fun Parcel.nextBoolean(): Boolean? = when (readInt()) {
    -1 -> null
    0 -> false
    else -> true
}
