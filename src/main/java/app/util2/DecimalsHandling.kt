package app.util2

/**
 * ALWAYS_VISIBLE: 36,00 kr
 * OPTIONALLY_VISIBLE: 36 kr
 * HIDE: 36 kr
 */
enum class DecimalsHandling {
    /**
     * Decimals are rounded away, so 36.6 shows as "37 kr".
     */
    HIDE,
    ALWAYS_VISIBLE,
    OPTIONALLY_VISIBLE
}
