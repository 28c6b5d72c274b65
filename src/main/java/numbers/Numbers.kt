package numbers

/** The value as a Double. */
fun Number.asNumber(): Double = toDouble()
