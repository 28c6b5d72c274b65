package app.core

/**
 * Units a shopping-list product can be given: [unitText] as shown and typed, [apiUnit] as sent to
 * the shopping-list service.
 */
enum class MeasureUnit(val unitText: String, val apiUnit: String) {
    GRAM("gram", "g"),
    KILOGRAM("kg", "kg"),
    DECILITER("dl", "dl"),
    LITER("liter", "liter"),
    PACKAGE("paket", "paket"),
    PIECE("st", "st")
}
