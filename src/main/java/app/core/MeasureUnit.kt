package app.core

/**
 * Units a shopping-list product can be given: [unitText] as shown and typed, [apiUnit] as sent to
 * the shopping-list service.
 */
enum class MeasureUnit(val unitText: String, val apiUnit: String) {
    GRAM("gram", "g"),
    HECTOGRAM("hg", "hg"),
    KILOGRAM("kg", "kg"),
    MILLILITER("ml", "ml"),
    CENTILITER("cl", "cl"),
    DECILITER("dl", "dl"),
    LITER("liter", "l"),
    TABLESPOON("msk", "msk"),
    TEASPOON("tsk", "tsk"),
    PINCH("krm", "krm"),
    COFFEE_CUP("kkp", "kkp"),
    PACKAGE("paket", "paket"),
    PIECE("st", "st")
}
