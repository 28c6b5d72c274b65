package app.shopping.parse

object TokenClassifier {
    enum class TokenType {
        AMOUNT, UNIT, PRODUCT, REMOVE_COMMAND, COMPLETE_COMMAND, NONE
    }

    /**
     * True only when the first token classifies as an amount and the second as a product.
     */
    fun isAmountProductPair(paramOne: String, paramTwo: String): Boolean =
        classify(paramOne) == TokenType.AMOUNT && classify(paramTwo) == TokenType.PRODUCT

    fun isAmountUnitProductTriple(paramOne: String, paramTwo: String, paramThree: String): Boolean =
        classify(paramOne) == TokenType.AMOUNT
                && classify(paramTwo) == TokenType.UNIT
                && classify(paramThree) == TokenType.PRODUCT

    fun isCompleteCommand(paramOne: String): Boolean = classify(paramOne) == TokenType.COMPLETE_COMMAND

    fun isProduct(paramOne: String): Boolean = classify(paramOne) == TokenType.PRODUCT

    fun isRemoveCommand(paramOne: String): Boolean = classify(paramOne) == TokenType.REMOVE_COMMAND

    /**
     * The order of checks decides ties: a word that is both a number and a unit counts as an
     * amount, and anything unmatched counts as a product.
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
