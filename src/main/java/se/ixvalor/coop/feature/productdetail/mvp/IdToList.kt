/*
 * Wraps one id string in a one-element list for postChoose.
 */
package se.ixvalor.coop.feature.productdetail.mvp

internal object IdToList : Function1<String, List<String>> {
    override fun invoke(id: String): List<String> {
        return listOf(id)
    }
}
