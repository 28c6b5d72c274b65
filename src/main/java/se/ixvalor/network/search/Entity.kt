/*
 * Describes an item by id, type and slot.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Entity(
    val id: String?,
    val type: String?,
    val slotId: String?
) {
    companion object {
        /**
         * Fills a missing slotId: Entity("a","t",null) with "s" gives slotId "s"; a null entity or
         * default returns the entity as is.
         */
        fun withDefaultSlotId(entity: Entity?, defaultSlotId: String?): Entity? =
            if (entity != null && defaultSlotId != null) Entity(entity.id, entity.type, entity.slotId ?: defaultSlotId) else entity
    }
}
