/*
 * Carries the three navigation arguments for the offer detail screen and converts them to and from
 * an Android Bundle. toBundle writes the offer, store name and entry group under fixed string
 * keys, and fromBundle reads the same keys back, so the two must keep their key names in step.
 * Value equality over all three fields lets two argument sets built from equal data compare equal.
 */
package app.inject.dkeoffer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.EnteredFromGroup
import se.ixvalor.data.offers.DkeOffer

class DkeOfferDetailFragmentArgs(
  private val offer: DkeOffer,
  private val storeName: String,
  private val enteredFromGroup: EnteredFromGroup
) : NavArgs {
  /**
   * Builds a new Bundle on each call; the offer and group are stored as Parcelable or
   * Serializable, whichever their declared class supports.
   */
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The check is on the declared class, not on the instance, so the same branch is taken for
    // every call; Parcelable wins when a type implements both.
    if (Parcelable::class.java.isAssignableFrom(DkeOffer::class.java)) {
      result.putParcelable("offer", this.offer as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(DkeOffer::class.java)) {
      result.putSerializable("offer", this.offer as Serializable)
    } else {
      throw UnsupportedOperationException(DkeOffer::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    // Stored under "store_name", which fromBundle reads with getString.
    result.putString("store_name", this.storeName)
    if (Parcelable::class.java.isAssignableFrom(EnteredFromGroup::class.java)) {
      result.putParcelable("entered_from_group", this.enteredFromGroup as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EnteredFromGroup::class.java)) {
      result.putSerializable("entered_from_group", this.enteredFromGroup as Serializable)
    } else {
      throw UnsupportedOperationException(EnteredFromGroup::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Fields are compared in order and the first mismatch returns false.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is DkeOfferDetailFragmentArgs) {
      return false
    }
    if (offer != other.offer) {
      return false
    }
    if (storeName != other.storeName) {
      return false
    }
    if (enteredFromGroup != other.enteredFromGroup) {
      return false
    }
    return true
  }

  /**
   * Combines the field hashes as 31 * (31 * offer + storeName) + enteredFromGroup, with Int
   * overflow wrapping silently; equal argument sets therefore hash equally, as equals requires.
   */
  public override fun hashCode(): Int {
    var result = offer.hashCode()
    result = 31 * result + storeName.hashCode()
    result = 31 * result + enteredFromGroup.hashCode()
    return result
  }

  public override fun toString(): String = "DkeOfferDetailFragmentArgs(offer=$offer," +
      " storeName=$storeName, enteredFromGroup=$enteredFromGroup)"

  public companion object {
    /**
     * Rebuilds the arguments, throwing IllegalArgumentException when a key is absent or holds
     * null, so a missing key and an explicit null give different messages.
     */
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DkeOfferDetailFragmentArgs {
      // Sets the class loader before any get so the Parcelable or Serializable values can be
      // resolved to this app's classes.
      bundle.classLoader = DkeOfferDetailFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("offer")) {
        throw IllegalArgumentException("Required argument \"offer\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(DkeOffer::class.java) &&
          !Serializable::class.java.isAssignableFrom(DkeOffer::class.java)) {
        throw UnsupportedOperationException(DkeOffer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A value of another type under "offer" fails this cast with ClassCastException rather than
      // IllegalArgumentException.
      val offer = bundle.get("offer") as DkeOffer?
          ?: throw IllegalArgumentException("Argument \"offer\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("store_name")) {
        throw IllegalArgumentException("Required argument \"store_name\" is missing and does not have an android:defaultValue")
      }
      val storeName = bundle.getString("store_name")
          ?: throw IllegalArgumentException("Argument \"store_name\" is marked as non-null but was passed a null value.")
      if (!bundle.containsKey("entered_from_group")) {
        throw IllegalArgumentException("Required argument \"entered_from_group\" is missing and does not have an android:defaultValue")
      }
      if (!Parcelable::class.java.isAssignableFrom(EnteredFromGroup::class.java) &&
          !Serializable::class.java.isAssignableFrom(EnteredFromGroup::class.java)) {
        throw UnsupportedOperationException(EnteredFromGroup::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      val enteredFromGroup = bundle.get("entered_from_group") as EnteredFromGroup?
          ?: throw IllegalArgumentException("Argument \"entered_from_group\" is marked as non-null but was passed a null value.")
      // Only reached when all three values were present and non-null.
      return DkeOfferDetailFragmentArgs(offer, storeName, enteredFromGroup)
    }
  }
}
