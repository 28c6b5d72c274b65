/*
 * Source that reports an item count and loads its items as an ItemStream.
 */
package app.paging

import app.stream.ItemStream

interface PagedSource<T : Any> {
    val count: Int
    fun load(): ItemStream<T>
}
