/*
 * Carries the login screen's two arguments, an optional ssn string and a fromQr flag, between
 * navigation destinations. Instances are written to a Bundle or a SavedStateHandle under the keys
 * "ssn" and "fromQr", and the companion rebuilds them from either one, so the key strings must
 * match on both sides.
 */
package se.meldenia.scanandpay.ui.login

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class LoginFragmentArgs(
    val ssn: String? = null,
    val fromQr: Boolean = false
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("ssn", this.ssn)
        result.putBoolean("fromQr", this.fromQr)
        return result
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("ssn", this.ssn)
        result.set("fromQr", this.fromQr)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginFragmentArgs {
            // Sets the class loader before any read so the bundle unparcels its values with this
            // class's loader.
            bundle.classLoader = LoginFragmentArgs::class.java.classLoader
            val __ssn : String?
            if (bundle.containsKey("ssn")) {
                __ssn = bundle.getString("ssn")
            } else {
              __ssn = null
            }
            val __fromQr : Boolean
            if (bundle.containsKey("fromQr")) {
                __fromQr = bundle.getBoolean("fromQr")
            } else {
              __fromQr = false
            }
            return LoginFragmentArgs(__ssn, __fromQr)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): LoginFragmentArgs {
            val __ssn : String?
            if (savedStateHandle.contains("ssn")) {
                __ssn = savedStateHandle["ssn"]
            } else {
              __ssn = null
            }
            val __fromQr : Boolean?
            if (savedStateHandle.contains("fromQr")) {
                __fromQr = savedStateHandle["fromQr"]
                // A key that is present but holds null is rejected, because fromQr is a non-null
                // Boolean; an absent key still gives false.
                if (__fromQr == null) {
                    throw IllegalArgumentException("Argument \"fromQr\" of type boolean does not support null values")
                }
            } else {
              __fromQr = false
            }
            return LoginFragmentArgs(__ssn, __fromQr)
        }
    }
}
