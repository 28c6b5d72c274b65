/*
 * Named, priced item with value equality: two instances are equal exactly when both name and price
 * match. The hash code is built from the same two fields, so equal instances always hash alike.
 */
package se.meldenia.scanandpay.data.model.domain

class Addition(val name: String, val price: Int) {

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + price
        return result
    }

    override fun equals(other: Any?): Boolean = when (other) {
        is Addition -> name == other.name && price == other.price
        else -> false
    }
}
