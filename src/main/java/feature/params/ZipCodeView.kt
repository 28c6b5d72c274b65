package feature.params

import p7.c_2

/**
 * View that can be told which zip code to display.
 */
interface ZipCodeView : c_2<PickupStoreSearchView> {
    fun setZipCode(zipCode: String)
}
