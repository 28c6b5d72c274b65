package app.store2

import zipcode.ZipcodeFragment
/**
 * Callback invoked with a [ZipcodeFragment] when the store changes.
 */
interface StoreListener {
  /**
   * Implementations receive the affected zipcode fragment rather than the store itself.
   */
  fun onStoreChanged(zipcodeFragment:ZipcodeFragment )
}
