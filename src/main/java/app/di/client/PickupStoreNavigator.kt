/*
 * Navigator contract for showing a chosen Outcome or navigating back.
 */
package app.di.client

import mvp.BaseView2
import state.Outcome

interface PickupStoreNavigator : BaseView2 {
    fun showChoice(choice: Outcome)

    fun navigateBack()
}
