/*
 * Carries the ExternalStore argument for the store detail screen and converts it to and from an
 * Android Bundle under the key "store". Equality and hashing go only through the store, so two
 * argument objects with equal stores are interchangeable.
 */
package app.inject.storedetail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import se.ixvalor.data.mobileapi.ExternalStore

class StoreDetailFragmentArgs(
  val store: ExternalStore
) : NavArgs {
  /**
   * Stores the value as Parcelable when ExternalStore implements it, otherwise as Serializable,
   * and throws when it is neither; the choice depends on the declared class, not the instance.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ExternalStore::class.java)) {
      result.putParcelable("store", this.store as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ExternalStore::class.java)) {
      result.putSerializable("store", this.store as Serializable)
    } else {
      throw UnsupportedOperationException(ExternalStore::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Delegates to the store's own equals.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is StoreDetailFragmentArgs) {
      return false
    }
    if (store != other.store) {
      return false
    }
    return true
  }

  /**
   * Returns the store's hash unchanged, matching equals.
   */
  public override fun hashCode(): Int {
    return store.hashCode()
  }

  public override fun toString(): String = "StoreDetailFragmentArgs(store=$store)"

  public companion object {
    /**
     * Throws IllegalArgumentException when "store" is absent or null, with a different message for
     * each case.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): StoreDetailFragmentArgs {
      // Needed before get so the stored value resolves to this app's ExternalStore class.
      bundle.classLoader = StoreDetailFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("store")) {
        throw IllegalArgumentException("Required argument \"store\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(ExternalStore::class.java) &&
          !Serializable::class.java.isAssignableFrom(ExternalStore::class.java)) {
        throw UnsupportedOperationException(ExternalStore::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A value of another type under "store" fails with ClassCastException here.
      val store = bundle.get("store") as ExternalStore?
          ?: throw IllegalArgumentException("Argument \"store\" is marked as non-null but was passed a null value.")
      return StoreDetailFragmentArgs(store)
    }
  }
}
