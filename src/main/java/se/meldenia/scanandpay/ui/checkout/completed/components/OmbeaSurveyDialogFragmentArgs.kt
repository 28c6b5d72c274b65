/*
 * Holds the survey dialog's three required string arguments. It converts them to and from a Bundle
 * or a SavedStateHandle under the keys "path", "storeID" and "option". Both readers reject a
 * missing key or a null value with IllegalArgumentException, so a successfully built instance has
 * all three set.
 */
package se.meldenia.scanandpay.ui.checkout.completed.components

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class OmbeaSurveyDialogFragmentArgs(
  public val path: String,
  public val storeID: String,
  public val option: String
) : NavArgs {
  /**
   * Writes each field under its own key; `fromBundle` reads the same keys back, so a round trip
   * gives an equal instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("path", this.path)
    result.putString("storeID", this.storeID)
    result.putString("option", this.option)
    return result
  }

  /**
   * Uses the same keys as toBundle, so fromSavedStateHandle can rebuild the args from the handle
   * this returns.
   */
  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result["path"] = this.path
    result["storeID"] = this.storeID
    result["option"] = this.option
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OmbeaSurveyDialogFragmentArgs {
      // Sets this class's loader on the bundle before any value is read from it.
      bundle.classLoader = OmbeaSurveyDialogFragmentArgs::class.java.classLoader
      val __path : String?
      if (bundle.containsKey("path")) {
        __path = bundle.getString("path")
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      val __storeID : String?
      if (bundle.containsKey("storeID")) {
        __storeID = bundle.getString("storeID")
        if (__storeID == null) {
          throw IllegalArgumentException("Argument \"storeID\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeID\" is missing and does not have an android:defaultValue")
      }
      val __option : String?
      if (bundle.containsKey("option")) {
        __option = bundle.getString("option")
        if (__option == null) {
          throw IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      }
      // The argument order must match the constructor: path, storeID, option.
      return OmbeaSurveyDialogFragmentArgs(__path, __storeID, __option)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): OmbeaSurveyDialogFragmentArgs {
      val __path : String?
      if (savedStateHandle.contains("path")) {
        __path = savedStateHandle["path"]
        if (__path == null) {
          throw IllegalArgumentException("Argument \"path\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"path\" is missing and does not have an android:defaultValue")
      }
      val __storeID : String?
      if (savedStateHandle.contains("storeID")) {
        __storeID = savedStateHandle["storeID"]
        if (__storeID == null) {
          throw IllegalArgumentException("Argument \"storeID\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"storeID\" is missing and does not have an android:defaultValue")
      }
      val __option : String?
      if (savedStateHandle.contains("option")) {
        __option = savedStateHandle["option"]
        if (__option == null) {
          throw IllegalArgumentException("Argument \"option\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"option\" is missing and does not have an android:defaultValue")
      }
      return OmbeaSurveyDialogFragmentArgs(__path, __storeID, __option)
    }
  }
}
