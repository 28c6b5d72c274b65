package customer

/**
 * The kind of customer a signed-in profile belongs to; code is the value analytics receive.
 */
enum class CustomerType(val code: String) {
    PRIVATE("private"),
    BUSINESS("business"),
    MUNICIPAL("municipal")
}
