/*
 * Holds a fixed, ordered list of Swedish grocery categories and maps a placement name to its
 * position, matching case-insensitively.
 */
package app.cart4

import java.util.Locale

object GroceryCategories {
    val CATEGORIES = listOf(
        "Frukt och grönt",
        "Huvudingrediens",
        "Bröd",
        "Konserver · Skafferi",
        "Mos · Pasta · Ris",
        "Kryddor · Smaksättare",
        "Bakning · Efterrätter · Frukost",
        "Mejeri",
        "Djupfryst",
        "Drycker",
        "Godis · Snacks",
        "Hygien",
        "Barn · Baby",
        "Städa · Tvätta · Diska",
        "Alkohol",
        "Övrigt"
    )

    fun getCategoryIndex(placement: String?): Int {
        val placementLc = placement?.lowercase(Locale.ROOT).orEmpty()
        val categories = CATEGORIES.map { it.lowercase(Locale.ROOT) }

        // Examples: "BRÖD" gives 2; unknown text or null gives 15, the "övrigt" slot; an empty
        // string or "Övrigt" itself gives 16, one past the list.
        return if (placementLc != "övrigt" && categories.indexOf(placementLc) != -1) {
            categories.indexOf(placementLc)
        } else if (placementLc != "övrigt" && placement != "") {
            categories.indexOf("övrigt")
        } else {
            categories.indexOf("övrigt") + 1
        }
    }
}
