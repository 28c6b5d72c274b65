package doorcode

/**
 * The door code as the checkout and order-edit screens print it under the address: trimmed, or null
 * when nothing is left to show.
 */
object DoorCodeFormatter {
    fun format(doorCode: String): String? = doorCode.trim().takeIf { it.isNotEmpty() }
}
