package app.image.mapping

import request.ExpiringPoints

/**
 * Converts a data object into another type.
 */
interface Mapper2<in T : Any, out V : Any> {

    /**
     * @return The converted value, or null if this mapper can't handle [data].
     */
    fun map(data: T, options: ExpiringPoints): V?
}
