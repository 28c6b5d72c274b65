/*
 * Builds AddressEditPresenter objects for Dagger from a model provider, an address provider and
 * two Boolean flag providers. get() resolves all four and passes them to newInstance, which calls
 * the presenter constructor; nothing is cached here.
 */
package app.address.edit;

import app.checkout.model.Address2;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AddressEditPresenterFactory implements Factory<AddressEditPresenter> {
  private final Provider<AddressEditModel> addressEditModelProvider;

  private final Provider<Address2> addressProvider;

  /**
   * The two flag providers share a type and differ only by position: the first is passed as
   * firstFlag and the second as secondFlag, so swapping them at construction swaps the flags with
   * no compile error.
   */
  private final Provider<Boolean> firstFlagProvider;

  private final Provider<Boolean> secondFlagProvider;

  public AddressEditPresenterFactory(Provider<AddressEditModel> addressEditModelProvider, Provider<Address2> addressProvider,
      Provider<Boolean> firstFlagProvider, Provider<Boolean> secondFlagProvider) {
    this.addressEditModelProvider = addressEditModelProvider;
    this.addressProvider = addressProvider;
    this.firstFlagProvider = firstFlagProvider;
    this.secondFlagProvider = secondFlagProvider;
  }

  public static AddressEditPresenterFactory create(Provider<AddressEditModel> addressEditModelProvider,
      Provider<Address2> addressProvider, Provider<Boolean> firstFlagProvider,
      Provider<Boolean> secondFlagProvider) {
    return new AddressEditPresenterFactory(addressEditModelProvider, addressProvider, firstFlagProvider, secondFlagProvider);
  }


  public static AddressEditPresenter newInstance(AddressEditModel addressEditModel, Address2 address, boolean firstFlag,
      boolean secondFlag) {
    return new AddressEditPresenter(addressEditModel, address, firstFlag, secondFlag);
  }

  @Override
  public AddressEditPresenter get() {
    // The Boolean values are auto-unboxed into the boolean parameters of newInstance, so a flag
    // provider returning null throws NullPointerException here.
    return newInstance(addressEditModelProvider.get(), addressProvider.get(), firstFlagProvider.get(), secondFlagProvider.get());
  }
}
