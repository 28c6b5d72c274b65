/*
 * Sorts single words into amount, unit, remove command, complete command or product using
 * UnitMatcher, and exposes checks for the word patterns that IngredientParser looks for.
 */
package app.shopping.parse

object TokenClassifier {
    enum class TokenType {
        AMOUNT, UNIT, PRODUCT, REMOVE_COMMAND, COMPLETE_COMMAND, NONE
    }

    fun isAmountProductPair(first: String, second: String): Boolean =
        classify(first) == TokenType.AMOUNT && classify(second) == TokenType.PRODUCT

    fun isAmountUnitProductTriple(first: String, second: String, third: String): Boolean =
        classify(first) == TokenType.AMOUNT
                && classify(second) == TokenType.UNIT
                && classify(third) == TokenType.PRODUCT

    fun isCompleteCommand(word: String): Boolean = classify(word) == TokenType.COMPLETE_COMMAND

    fun isProduct(word: String): Boolean = classify(word) == TokenType.PRODUCT

    fun isRemoveCommand(word: String): Boolean = classify(word) == TokenType.REMOVE_COMMAND

    /**
     * The order decides words that pass several tests: a number is always an amount, and a unit
     * word is never a command. Anything not caught counts as PRODUCT, so isProduct fails only for
     * words that look like numbers, units or commands. A null input gives NONE.
     */
    private fun classify(input: String?): TokenType = if (input == null) TokenType.NONE
    else when {
        UnitMatcher.isNumber(input) -> TokenType.AMOUNT
        UnitMatcher.isKnownUnit(input) -> TokenType.UNIT
        UnitMatcher.isUndo(input) -> TokenType.REMOVE_COMMAND
        UnitMatcher.isDone(input) -> TokenType.COMPLETE_COMMAND
        else -> TokenType.PRODUCT
    }
}
