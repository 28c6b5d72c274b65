/*
 * Kinds a speech result can be classified as: product forms or list commands.
 */
package app.shopping.parse

    enum class ItemType {
        UNRECOGNIZED, PRODUCT, AMOUNT_PRODUCT, AMOUNT_UNIT_PRODUCT, REMOVE_COMMAND, COMPLETE_COMMAND
    }
