/*
 * Carries the single required store id for the wrong-store dialog and converts it to and from a
 * Bundle or a SavedStateHandle under the key "store_id". Both factory methods reject a missing key
 * or a null value with IllegalArgumentException. Any instance they build therefore holds a
 * non-null id.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class WrongStoreDialogFragmentArgs(
  public val storeId: String,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("store_id", this.storeId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("store_id", this.storeId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WrongStoreDialogFragmentArgs {
      // Sets this class's loader before reading so the Bundle can unparcel its contents with the
      // app's classes.
      bundle.setClassLoader(WrongStoreDialogFragmentArgs::class.java.classLoader)
      val __storeId : String?
      if (bundle.containsKey("store_id")) {
        // The key may be present yet mapped to null, so presence alone is not enough and the value
        // is checked next.
        __storeId = bundle.getString("store_id")
        if (__storeId == null) {
          throw IllegalArgumentException("Argument \"store_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store_id\" is missing and does not have an android:defaultValue")
      }
      return WrongStoreDialogFragmentArgs(__storeId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): WrongStoreDialogFragmentArgs {
      val __storeId : String?
      if (savedStateHandle.contains("store_id")) {
        // The stored value is read unchecked into a String?; a value of another type would fail
        // here rather than at the null check.
        __storeId = savedStateHandle["store_id"]
        if (__storeId == null) {
          throw IllegalArgumentException("Argument \"store_id\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"store_id\" is missing and does not have an android:defaultValue")
      }
      return WrongStoreDialogFragmentArgs(__storeId)
    }
  }
}
