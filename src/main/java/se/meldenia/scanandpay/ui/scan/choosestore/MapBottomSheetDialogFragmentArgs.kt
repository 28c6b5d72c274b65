/*
 * Carries the map sheet's single flag, changeStore, into and out of a Bundle or a SavedStateHandle
 * under the key "change_store". A missing key always yields false.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class MapBottomSheetDialogFragmentArgs(
  val changeStore: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("change_store", this.changeStore)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("change_store", this.changeStore)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MapBottomSheetDialogFragmentArgs {
      // The class loader is set before reading, so values in the bundle resolve against this app's
      // classes.
      bundle.classLoader = MapBottomSheetDialogFragmentArgs::class.java.classLoader
      val __changeStore : Boolean
      if (bundle.containsKey("change_store")) {
        __changeStore = bundle.getBoolean("change_store")
      } else {
        __changeStore = false
      }
      return MapBottomSheetDialogFragmentArgs(__changeStore)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        MapBottomSheetDialogFragmentArgs {
      val __changeStore : Boolean?
      if (savedStateHandle.contains("change_store")) {
        __changeStore = savedStateHandle["change_store"]
        // A SavedStateHandle can hold the key with a null value; that case throws instead of
        // defaulting, while an absent key becomes false.
        if (__changeStore == null) {
          throw IllegalArgumentException("Argument \"change_store\" of type boolean does not support null values")
        }
      } else {
        __changeStore = false
      }
      return MapBottomSheetDialogFragmentArgs(__changeStore)
    }
  }
}
