/*
 * Converts a navigation destination's single required offer argument between a Bundle and a typed
 * object. fromBundle reads and validates the "offer" key, and toBundle writes it back under the
 * same key. Both require PeldaLix to be Parcelable or Serializable, which is checked on the class
 * at run time.
 */
package ui.offers

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import se.ixvalor.data.offers.PeldaLix

data class PeldaLixDetailFragmentArgs(
    val offer: PeldaLix
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): PeldaLixDetailFragmentArgs {
            // Setting the class loader lets the bundle find PeldaLix's class when it unparcels the
            // value.
            bundle.classLoader = PeldaLixDetailFragmentArgs::class.java.classLoader
            val __offer : PeldaLix?
            if (bundle.containsKey("offer")) {
                if (Parcelable::class.java.isAssignableFrom(PeldaLix::class.java) ||
                        Serializable::class.java.isAssignableFrom(PeldaLix::class.java)) {
                    __offer = bundle.get("offer") as PeldaLix?
                } else {
                    throw UnsupportedOperationException(PeldaLix::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present with a null value is rejected, as is a missing key below.
                if (__offer == null) {
                    throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
            }
            return PeldaLixDetailFragmentArgs(__offer)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tried first, so a class implementing both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PeldaLix::class.java)) {
            __result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PeldaLix::class.java)) {
            __result.putSerializable("offer", this.offer as Serializable)
        } else {
            throw UnsupportedOperationException(PeldaLix::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
