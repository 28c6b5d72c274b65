/*
 * Declares an injection entry point that takes a CreateUpdateAddressActivity instance.
 */
package app.address2

import se.ixvalor.coop.feature.createaddress.CreateUpdateAddressActivity

interface CreateUpdateAddressListener {
    fun inject(activity: CreateUpdateAddressActivity)
}
