/*
 * Supplies a default value for an item; it ignores the item and always returns null.
 */
package app.compose.locals

object ItemSourceUtil {

    fun getDefaultValue(item: Item): Any? {
        return null
    }

}
