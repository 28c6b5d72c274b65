package app.di.client

import mvp.BaseModel

/**
 * Model deciding whether the pickup store selector must be shown.
 */
interface PickupStoreModel : BaseModel {

    /**
     * If we should show the store selector
     */
    fun needsPickupStoreSelection(): Boolean
}
