/*
 * Combines speech results that name the same product. mergeItems keeps only supported results,
 * then for each one looks for an earlier entry in its own output list to merge into.
 * Amount-unit-product results merge with entries whose unit is equal or convertible, with volumes
 * converted through liters and weights through grams. Other product results merge with each other
 * by adding counts. A merged entry is removed and added again at the end of the output with the
 * new amount.
 */
package app.shopping.parse

import app.shoppinglist.voice.ShoppingListSpeechResult

/**
 * Merges items of the same product in a parsed list, adding up their amounts and
 * converting between volume or weight units where needed.
 */
object QuantityMerger {
    /**
     * Returns the size of one unit in liters for volumes or in grams for weights, so one table
     * serves both; liters, grams and any unit not listed count as 1.
     */
    private fun unitFactor(unit: String?) = when {
        UnitMatcher.isKilogram(unit) -> 1000f
        UnitMatcher.isHectogram(unit) -> 100f
        UnitMatcher.isDeciliter(unit) -> 0.1f
        UnitMatcher.isCentiliter(unit) -> 0.01f
        UnitMatcher.isMilliliter(unit) -> 0.001f
        else -> 1f
    }

    fun mergeItems(identifiedInput: List<ShoppingListSpeechResult>): List<ShoppingListSpeechResult> {
        val output = mutableListOf<ShoppingListSpeechResult>()
        val supportedItems = identifiedInput.filter { it.isSupportedCommand }

        for (item in supportedItems) {
            // Items are compared by singular name only, so results without a product share the
            // null name.
            val productName = item.shoppingListProduct?.singularName

            // Items already in the output for the same product
            val sameProductSpeechItems = output.filter { it.shoppingListProduct?.singularName == productName }

            // Items with an amount and a unit
            if (item.speechRecognitionModelType == ItemType.AMOUNT_UNIT_PRODUCT) {
                // Only earlier amount-unit-product entries whose unit UnitMatcher.isSameUnit
                // accepts are candidates, and the first one is used.
                val correspondingItem =
                    sameProductSpeechItems.firstOrNull lambda@{
                        if (it.speechRecognitionModelType != ItemType.AMOUNT_UNIT_PRODUCT) {
                            return@lambda false
                        }

                        UnitMatcher.isSameUnit(item.unit, it.unit)
                    }

                if (correspondingItem == null) {
                    output.add(item)
                    continue
                }

                // If the units are the same; begin building a new item
                var newUnit = correspondingItem.unit
                var newQuantity = correspondingItem.quantity
                var calculationPerformed = false

                // Units equal ignoring case are added directly, so 2 kg and 3 kg become 5.0 kg;
                // the quantity is stored as the Float's string form.
                if (item.unit.equals(correspondingItem.unit, true)) {
                    newQuantity = (item.quantityAsFloat + correspondingItem.quantityAsFloat).toString()
                    calculationPerformed = true
                } else {
                    // If both units are volume units, calculate a new volume (l, dl, cl or ml)
                    if (UnitMatcher.isVolumeUnit(correspondingItem.unit) && UnitMatcher.isVolumeUnit(item.unit)) {
                        // The total is expressed in the largest of l, dl, cl and ml that keeps it
                        // at 1 or more. 1 l and 5 dl give 1.5 liters, shown as 1.5 l, and 5 ml and
                        // 2 cl give 0.025 liters, shown as about 2.5 cl.
                        val totalLiters = correspondingItem.quantityAsFloat * unitFactor(correspondingItem.unit) +
                                item.quantityAsFloat * unitFactor(item.unit)
                        when {
                            totalLiters < 0.01f -> {
                                newUnit = "ml"
                                newQuantity = (totalLiters / 0.001f).toString()
                            }

                            totalLiters < 0.1f -> {
                                newUnit = "cl"
                                newQuantity = (totalLiters / 0.01f).toString()
                            }

                            totalLiters < 1f -> {
                                newUnit = "dl"
                                newQuantity = (totalLiters / 0.1f).toString()
                            }

                            else -> {
                                newUnit = "l"
                                newQuantity = (totalLiters / 1f).toString()
                            }
                        }

                        calculationPerformed = true
                    }
                    // If both units are weight units, calculate a new weight (kg, hg or g)
                    else if (
                        UnitMatcher.isWeightUnit(correspondingItem.unit)
                        && UnitMatcher.isWeightUnit(item.unit)
                    ) {
                        // The comparisons are strict, so a total must exceed 1000 g to become kg:
                        // 500 g and 1 kg give 1500 g, shown as 1.5 kg, while exactly 1000 g
                        // becomes 10.0 hg.
                        val totalGrams = correspondingItem.quantityAsFloat * unitFactor(correspondingItem.unit) +
                                item.quantityAsFloat * unitFactor(item.unit)
                        when {
                            totalGrams > 1000f -> {
                                newUnit = "kg"
                                newQuantity = (totalGrams / 1000f).toString()
                            }

                            totalGrams > 100f -> {
                                newUnit = "hg"
                                newQuantity = (totalGrams / 100f).toString()
                            }

                            else -> {
                                newUnit = "g"
                                newQuantity = (totalGrams / 1f).toString()
                            }
                        }

                        calculationPerformed = true
                    }
                }

                // When the units are accepted as the same but are neither equal nor both volume or
                // both weight, nothing is combined and the new item is kept as a separate entry.
                if (!calculationPerformed) {
                    output.add(item)
                } else {
                    // The merged entry keeps the earlier item's other fields, such as its spoken
                    // word.
                    output.remove(correspondingItem)
                    output.add(correspondingItem.copy(unit = newUnit, quantity = newQuantity))
                }
            } else {
                val correspondingItem =
                    sameProductSpeechItems.firstOrNull { it.speechRecognitionModelType != ItemType.AMOUNT_UNIT_PRODUCT }
                if (correspondingItem == null) {
                    output.add(item)
                    continue
                }

                // An amount that quantityAsFloat reports as 0 counts as one item, so entries of 0
                // and 2 merge to 3.0.
                var quantity1 = item.quantityAsFloat
                var quantity2 = correspondingItem.quantityAsFloat
                if (quantity1 == 0f) quantity1 = 1f
                if (quantity2 == 0f) quantity2 = 1f
                val newQuantity = (quantity1 + quantity2).toString()

                output.remove(correspondingItem)
                // The merged item always gets the type AMOUNT_PRODUCT
                output.add(
                    correspondingItem.copy(quantity = newQuantity, speechRecognitionModelType = ItemType.AMOUNT_PRODUCT)
                )
            }
        }

        return output
    }
}
