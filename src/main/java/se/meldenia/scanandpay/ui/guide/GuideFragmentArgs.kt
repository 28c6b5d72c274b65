/*
 * Carries the single integer argument force_logout_reason to the guide screen and converts it to
 * and from a Bundle or a SavedStateHandle under that same key. A value written by toBundle or
 * toSavedStateHandle is read back unchanged by the matching companion factory, and when the key is
 * absent both readers fall back to -1, the same default as the constructor.
 */
package se.meldenia.scanandpay.ui.guide

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class GuideFragmentArgs(
        val forceLogoutReason: Int = -1
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("force_logout_reason", this.forceLogoutReason)
        return result
    }

    @Suppress("CanBeVal")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("force_logout_reason", this.forceLogoutReason)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GuideFragmentArgs {
            bundle.classLoader = GuideFragmentArgs::class.java.classLoader
            val __forceLogoutReason : Int
            // An empty Bundle yields -1 here, while a present key is read as an Int.
            if (bundle.containsKey("force_logout_reason")) {
                __forceLogoutReason = bundle.getInt("force_logout_reason")
            } else {
                __forceLogoutReason = -1
            }
            return GuideFragmentArgs(__forceLogoutReason)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): GuideFragmentArgs {
            val __forceLogoutReason : Int?
            if (savedStateHandle.contains("force_logout_reason")) {
                __forceLogoutReason = savedStateHandle["force_logout_reason"]
                // A key that exists but holds null is rejected with an exception rather than
                // defaulted to -1.
                if (__forceLogoutReason == null) {
                    throw IllegalArgumentException("Argument \"force_logout_reason\" of type integer does not support null values")
                }
            } else {
                __forceLogoutReason = -1
            }
            return GuideFragmentArgs(
                    __forceLogoutReason)
        }
    }
}
