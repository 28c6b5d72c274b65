/*
 * View contract, typed on PickupStoreSearchView, that receives a zip code.
 */
package feature.params

import mvp.BaseView

interface ZipCodeView : BaseView<PickupStoreSearchView> {
    fun setZipCode(zipCode: String)
}
