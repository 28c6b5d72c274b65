package app.store

import mvp.BaseView

/**
 * Binds the store list view to the ZaltaZoView type.
 */
interface StoreListContract : BaseView<ZaltaZoView>
