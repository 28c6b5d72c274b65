/*
 * Carries the single nullable WelcomePopup argument and converts it to and from a Bundle or
 * SavedStateHandle under the key "welcome_popup". Every conversion checks WelcomePopup's class at
 * runtime, prefers Parcelable over Serializable, and throws UnsupportedOperationException if it is
 * neither. Reading requires the key to be present even though its value may be null. An absent key
 * throws IllegalArgumentException, while a stored null yields args with a null popup, which the
 * dialog then skips binding.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

import java.io.Serializable

import se.meldenia.scanandpay.data.model.domain.WelcomePopup

data class WelcomePopupDialogFragmentArgs(
  val welcomePopup: WelcomePopup?
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the class, not the value, so a null popup still takes this branch and is
    // stored as a null Parcelable.
    if (Parcelable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
      result.putParcelable("welcome_popup", this.welcomePopup as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
      result.putSerializable("welcome_popup", this.welcomePopup as Serializable?)
    } else {
      throw UnsupportedOperationException(WelcomePopup::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
      // Mirrors toBundle so both containers hold the same key and value type.
      result.set("welcome_popup", this.welcomePopup as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
      result.set("welcome_popup", this.welcomePopup as Serializable?)
    } else {
      throw UnsupportedOperationException(WelcomePopup::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): WelcomePopupDialogFragmentArgs {
      // Lets the Bundle resolve WelcomePopup's class when it unparcels the value.
      bundle.setClassLoader(WelcomePopupDialogFragmentArgs::class.java.classLoader)
      val __welcomePopup : WelcomePopup?
      if (bundle.containsKey("welcome_popup")) {
        if (Parcelable::class.java.isAssignableFrom(WelcomePopup::class.java) ||
            Serializable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
          // One cast covers both storage forms because Bundle.get returns whatever object was put
          // under the key.
          __welcomePopup = bundle.get("welcome_popup") as WelcomePopup?
        } else {
          throw UnsupportedOperationException(WelcomePopup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"welcome_popup\" is missing and does not have an android:defaultValue")
      }
      return WelcomePopupDialogFragmentArgs(__welcomePopup)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        WelcomePopupDialogFragmentArgs {
      val __welcomePopup : WelcomePopup?
      if (savedStateHandle.contains("welcome_popup")) {
        if (Parcelable::class.java.isAssignableFrom(WelcomePopup::class.java) ||
            Serializable::class.java.isAssignableFrom(WelcomePopup::class.java)) {
          // SavedStateHandle holds the object directly, so no class loader needs setting here.
          __welcomePopup = savedStateHandle.get<WelcomePopup?>("welcome_popup")
        } else {
          throw UnsupportedOperationException(WelcomePopup::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"welcome_popup\" is missing and does not have an android:defaultValue")
      }
      return WelcomePopupDialogFragmentArgs(__welcomePopup)
    }
  }
}
