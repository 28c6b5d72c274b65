/*
 * Turns a spoken shopping phrase into a list of speech results by matching runs of words against a
 * catalog of products, ignoring case and diacritics. parseShoppingInput first caches
 * diacritic-free singular and plural names. It then walks the words left to right, trying
 * amount-unit-product, amount-product, product, remove command and complete command in that order
 * at each position, with candidateIngredients finding the shortest run of words that names a
 * catalog item. A second pass over the per-word types inserts results for commands and
 * unrecognized words between the product results, so the output follows the word order. The two
 * name caches live on the instance and keep growing across calls.
 */
package app.shopping.parse

import app.models.ShoppingListProductItem
import app.shoppinglist.voice.ShoppingListSpeechResult
import app.util2.removeDiacritics
import logging.Logger

class IngredientParser {
    /**
     * Maps each singular name seen by cacheIngredientNames to its diacritic-free form so
     * matchingIngredients need not recompute it; entries are added under a lock and never removed.
     */
    private val productNameCache = HashMap<String, String>()

    /**
     * Cache of plural names mapped to their form without diacritics
     */
    private val aliasCache = HashMap<String, String>()

    // Joins the words from the start of the list up to index (size - position)
    private fun joinWords(array: List<String>, position: Int): String {
        val wordBuilder = StringBuilder()
        // Walking backwards and inserting at the front gives words 0 through size - position in
        // order, separated by single spaces: for [red, bell, pepper] a position of 3 yields "red"
        // and a position of 1 yields "red bell pepper". A position of 0 would index past the end,
        // which candidateIngredients never passes.
        for (i in array.size - position downTo 0) {
            wordBuilder.insert(0, (if (i == 0) "" else " ") + array[i])
        }
        return wordBuilder.toString()
    }

    /**
     * The third argument is the exclusive end index, not a length; callers pass the total word
     * count, so the sublist runs to the end of the input.
     */
    private fun sublistWords(input: List<String>, offset: Int, length: Int): List<String> =
        input.subList(offset, length)

    /**
     * Collects catalog matches for every run of words that starts at offset and ends before max,
     * shortest run first, so firstOrNull in parseShoppingInput picks the shortest matching phrase.
     * For the words "2 kg red onion" at offset 2, it tries "red" and then "red onion". An offset
     * equal to max yields an empty list.
     */
    private fun candidateIngredients(
        input: List<String>,
        offset: Int,
        max: Int,
        ingredients: List<ShoppingListProductItem>,
    ): List<ShoppingListProductItem> {
        val wordCount = max - offset
        val productSubList = sublistWords(input, offset, max)

        // Match the words from offset on, starting with one word and adding one word each time
        return (0 until wordCount).map {
            // When it is 0 the position is wordCount, which joins only the first word; the last
            // step passes 1 and joins every word.
            val newInput = joinWords(productSubList, wordCount - it)

            // Only the input is stripped of diacritics here; matchingIngredients strips the
            // catalog names itself or takes them from the caches.
            return@map matchingIngredients(newInput.removeDiacritics(), ingredients)
        }.flatten()
    }

    private fun cacheIngredientNames(list: List<ShoppingListProductItem>) {
        // Locks on the instance so concurrent calls do not fill the shared maps at the same time;
        // existing keys are skipped, so each name is converted once per parser.
        synchronized(this) {
            list
                .filter { !productNameCache.containsKey(it.singularName) }
                .forEach {
                    productNameCache[it.singularName] = it.singularName.removeDiacritics()
                }

            // Plural names are optional; only non-null ones are cached, keyed by the plural name
            // itself.
            list
                .filter { it.pluralName != null }
                .filter { !aliasCache.containsKey(it.pluralName) }
                .forEach {
                    if (it.pluralName != null) {
                        aliasCache[it.pluralName!!] = it.pluralName!!.removeDiacritics()
                    }
                }
        }
    }

    /**
     * Returns the ingredients whose singular or plural form matches the input exactly,
     * ignoring case and diacritics
     */
    private fun matchingIngredients(input: String, ingredients: List<ShoppingListProductItem>): List<ShoppingListProductItem> {
        val results = mutableListOf<ShoppingListProductItem>()

        for (ingredient in ingredients) {
            val pluralName = ingredient.pluralName

            // Falls back to converting the name directly when it is not in the cache, so matching
            // still works for items that never went through cacheIngredientNames.
            val ingredientName = productNameCache[ingredient.singularName]
                ?: ingredient.singularName.removeDiacritics()

            // Human input and the singular and plural forms should be an exact match (compared without diacritics)
            val isExactMatch =
                input.equals(ingredientName, ignoreCase = true) ||
                        pluralName?.let {
                            // The plural form is tried only when the singular does not match, and
                            // a null plural counts as no match.
                            input.equals(
                                aliasCache[it] ?: it.removeDiacritics(),
                                ignoreCase = true
                            )
                        } == true

            // Every matching ingredient is kept, in catalog order, so duplicate catalog entries
            // give several results and callers take the first.
            if (isExactMatch) {
                results.add(ingredient)
            }
        }

        return results
    }

    /**
     * Splits on single spaces, as parseShoppingInput does; "red onion" counts as 2.
     */
    private fun countWords(word: String) = word.split(" ").size

    /**
     * Splits the input into words and identifies the products, amounts, units and commands in it
     */
    fun parseShoppingInput(input: String, ingredients: List<ShoppingListProductItem>): List<ShoppingListSpeechResult> {
        // Fills the name caches before matching so matchingIngredients can read the diacritic-free
        // names from them.
        cacheIngredientNames(ingredients)

        // Splitting on a single space means repeated spaces produce empty words, which are
        // classified like any other word.
        val inputWords = input.split(" ")
        val wordCount = inputWords.size
        // Holds one type per input word, set only at the first word of each recognized group; the
        // other words of a group keep UNRECOGNIZED but are skipped by both passes.
        val types = arrayOfNulls<ItemType>(wordCount).also { it.fill(ItemType.UNRECOGNIZED) }
        val identified = mutableListOf<ShoppingListSpeechResult>()

        var index = 0
        while (index < wordCount) {
            var product: ShoppingListProductItem? = null

            // Needs at least three words from index: the amount, the unit and a first product
            // word. The product is looked up from index + 2 to the end, and the triple check runs
            // on its singular name rather than on the spoken words, so any catalog name that does
            // not itself look like a number, unit or command passes the third test.
            val isAmountUnitProductType = if (index + 2 < wordCount) {
                try {
                    product = candidateIngredients(inputWords, index + 2, wordCount, ingredients).firstOrNull()
                    product?.let {
                        TokenClassifier.isAmountUnitProductTriple(inputWords[index], inputWords[index + 1], it.singularName)
                    } ?: false
                } catch (e: NoSuchElementException) {
                    false
                }
            } else {
                false
            }
            // Set once the word at index has been given a type
            var matched = isAmountUnitProductType

            // Each later check runs only while nothing has matched, which also keeps product
            // holding the item found by the check that succeeded; without that guard, a later
            // lookup would overwrite it.
            val isAmountProductType = if (index + 1 < wordCount && !matched) {
                try {
                    product = candidateIngredients(inputWords, index + 1, wordCount, ingredients).firstOrNull()
                    product?.let { TokenClassifier.isAmountProductPair(inputWords[index], it.singularName) } ?: false
                } catch (e: NoSuchElementException) {
                    false
                }
            } else {
                false
            }
            if (isAmountProductType) matched = true

            // Looks up a product that starts at the current word itself, for input with no amount
            // in front.
            val isProductType = if (index < wordCount && !matched) {
                try {
                    product = candidateIngredients(inputWords, index, wordCount, ingredients).firstOrNull()
                    product?.let { TokenClassifier.isProduct(it.singularName) } ?: false
                } catch (e: NoSuchElementException) {
                    false
                }
            } else {
                false
            }
            if (isProductType) matched = true

            // Commands are checked only after every product check fails, and only against the
            // current word.
            val isRemoveType = if (index < wordCount && !matched) {
                TokenClassifier.isRemoveCommand(inputWords[index])
            } else {
                false
            }
            if (isRemoveType) matched = true

            val isCompleteType = if (index < wordCount && !matched) {
                TokenClassifier.isCompleteCommand(inputWords[index])
            } else {
                false
            }

            // Records the amount, the unit as abbreviated by UnitMatcher and only the first word
            // of the product phrase, then moves index to the product's last word, and the index++
            // below steps past it. For "2 kg red onion" matched as red onion, index goes from 0 to
            // 0 + 2 + 1 = 3, then to 4.
            if (isAmountUnitProductType) {
                types[index] = ItemType.AMOUNT_UNIT_PRODUCT
                val foundProduct = product!!
                identified.add(
                    ShoppingListSpeechResult(
                        foundProduct,
                        UnitMatcher.toAbbreviation(inputWords[index + 1]),
                        inputWords[index],
                        ItemType.AMOUNT_UNIT_PRODUCT,
                        inputWords[index + 2],
                    )
                )
                index = index + 2 + (countWords(foundProduct.singularName) - 1)
            } else if (isAmountProductType) {
                types[index] = ItemType.AMOUNT_PRODUCT
                val foundProduct = product!!
                identified.add(
                    ShoppingListSpeechResult(
                        foundProduct,
                        null,
                        inputWords[index],
                        ItemType.AMOUNT_PRODUCT,
                        inputWords[index + 1],
                    )
                )
                // For "3 red onions" matched by the plural of red onion, index goes from 0 to 0 +
                // 1 + 1 = 2, then to 3.
                index = index + 1 + (countWords(foundProduct.singularName) - 1)
            } else if (isProductType) {
                types[index] = ItemType.PRODUCT
                val foundProduct = product!!
                identified.add(
                    ShoppingListSpeechResult(
                        foundProduct,
                        null,
                        null,
                        ItemType.PRODUCT,
                        inputWords[index],
                    )
                )
                // Moves to the product's last word; a one-word name leaves index unchanged until
                // the increment below.
                index += countWords(foundProduct.singularName) - 1
            } else if (isRemoveType) {
                // Commands only get a type here; their results are created in the second pass.
                types[index] = ItemType.REMOVE_COMMAND
            } else if (isCompleteType) {
                types[index] = ItemType.COMPLETE_COMMAND
            }

            index++
        }

        // loopIndex is the position in identified that corresponds to word i. Product results
        // already sit there in word order, and results for commands and unrecognized words are
        // inserted at loopIndex. If word 0 is a remove command and words 1 and 2 form an
        // amount-product pair, identified goes from [product] to [remove, product]. The skips
        // below must match the first pass, or loopIndex would drift away from the matching product
        // result.
        var loopIndex = 0
        var i = 0

        while (i < wordCount) {
            val typeAtIndex = types[i]
            when (typeAtIndex) {
                ItemType.AMOUNT_UNIT_PRODUCT -> {
                    i += 2
                    // Skips the unit and the extra words of the product name; the i++ below steps
                    // past the last one.
                    identified[loopIndex].shoppingListProduct?.singularName?.let { i += countWords(it) - 1 }
                }
                ItemType.AMOUNT_PRODUCT -> {
                    i++
                    identified[loopIndex].shoppingListProduct?.singularName?.let { i += countWords(it) - 1 }
                }
                ItemType.PRODUCT -> {
                    identified[loopIndex].shoppingListProduct?.singularName?.let { i += countWords(it) - 1 }
                }
                ItemType.REMOVE_COMMAND -> identified.add(
                    loopIndex,
                    ShoppingListSpeechResult(
                        null,
                        null,
                        null,
                        ItemType.REMOVE_COMMAND,
                        inputWords[i],
                    ),
                )
                ItemType.COMPLETE_COMMAND -> identified.add(
                    loopIndex,
                    ShoppingListSpeechResult(
                        null,
                        null,
                        null,
                        ItemType.COMPLETE_COMMAND,
                        inputWords[i],
                    ),
                )
                // Each word left UNRECOGNIZED that was not skipped as part of a product phrase
                // gets its own result.
                ItemType.UNRECOGNIZED -> identified.add(
                    loopIndex,
                    ShoppingListSpeechResult(
                        null,
                        null,
                        null,
                        ItemType.UNRECOGNIZED,
                        inputWords[i],
                    ),
                )

                else -> {}
            }

            loopIndex++
            i++
        }

        for (item in identified) Logger.log("Identified model: (${item.speechRecognitionModelType}) ${item.wordInput}")

        // Product entries carry their catalog item, while command and unrecognized entries carry
        // only their word.
        return identified
    }
}
