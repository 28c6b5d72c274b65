/*
 * Actions implemented by PickupStorePresenter: emit an outcome, or close the flow.
 */
package app.di.client

import mvp.BaseView

interface PickupStoreView : BaseView<PickupStoreNavigator> {

    fun emitAction()

    fun close()

}
