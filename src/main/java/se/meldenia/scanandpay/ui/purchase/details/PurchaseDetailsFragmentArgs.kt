/*
 * Converts the one required navigation argument, paymentId, between this data class and its Bundle
 * or SavedStateHandle forms. The to- methods write the string under the key "paymentId", and the
 * from- methods read that same key back. A round trip succeeds only when the key exists and holds
 * a non-null string. Otherwise the reader throws IllegalArgumentException instead of building an
 * instance.
 */
package se.meldenia.scanandpay.ui.purchase.details

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class PurchaseDetailsFragmentArgs(
  val paymentId: String
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("paymentId", this.paymentId)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("paymentId", this.paymentId)
    return result
  }

  override fun toString(): String {
    return "PurchaseDetailsFragmentArgs(paymentId=$paymentId)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PurchaseDetailsFragmentArgs {
      // Values are unparcelled with this class's loader before the key is read.
      bundle.setClassLoader(PurchaseDetailsFragmentArgs::class.java.classLoader)
      val __paymentId : String?
      if (bundle.containsKey("paymentId")) {
        __paymentId = bundle.getString("paymentId")
        // A key that is present but mapped to null, as from putString("paymentId", null), is
        // rejected just like a missing key.
        if (__paymentId == null) {
          throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
      }
      return PurchaseDetailsFragmentArgs(__paymentId)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PurchaseDetailsFragmentArgs {
      val __paymentId : String?
      if (savedStateHandle.contains("paymentId")) {
        // The handle is looked up with the same key that toSavedStateHandle writes, so the two
        // methods must keep that key in step.
        __paymentId = savedStateHandle["paymentId"]
        if (__paymentId == null) {
          throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
      }
      return PurchaseDetailsFragmentArgs(__paymentId)
    }
  }
}
