/*
 * Pairs one enum constant with the string held in value.
 */
package app.commerce.model

enum class NicotineMedicalType(val value: String) {
    NICOTINE_MEDICAL("nikotinlakemedel")
}
