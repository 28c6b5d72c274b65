package app.core

/**
 * Splits a typed line such as "2 kg tomater" into quantity, unit and name: a leading number
 * (decimal point or comma) is the quantity, a following unit word (shown or API form) the unit,
 * and the rest the name.
 */
object ShoppingQueryParser {

    fun parseQuery(query: String): ShoppingListQueryProduct {
        val words = query.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }.toMutableList()
        val quantity = words.firstOrNull()?.replace(',', '.')?.toDoubleOrNull()
        if (quantity != null) words.removeAt(0)
        val unit = words.firstOrNull()?.let { word ->
            MeasureUnit.values().firstOrNull {
                it.unitText.equals(word, ignoreCase = true) || it.apiUnit.equals(word, ignoreCase = true)
            }
        }
        if (unit != null) words.removeAt(0)
        val name = words.joinToString(" ").takeIf { it.isNotEmpty() }
        return ShoppingListQueryProduct(name, quantity, unit)
    }
}
