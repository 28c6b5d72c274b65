/*
 * Sets the presenter field of a CreateUpdateAddressActivity to the given
 * AddressEditPresenterContract with a plain assignment and no null check.
 */
package app.address;

import app.address.edit.AddressEditPresenterContract;

import se.ixvalor.coop.feature.createaddress.CreateUpdateAddressActivity;

public final class CreateAddressInjector {
    public static void injectPresenter(CreateUpdateAddressActivity createUpdateAddressActivity, AddressEditPresenterContract addressEditPresenterContract) {
        createUpdateAddressActivity.presenter = addressEditPresenterContract;
    }
}
