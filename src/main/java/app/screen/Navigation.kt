/*
 * Describes app screens as a sealed hierarchy of data classes, each holding a screen name string
 * and an integer phase, with defaults set per screen. Every subclass can be parceled. The first
 * eleven subclasses read themselves back through hand-written CREATOR companions, which read a
 * string and then an int. That mirrors the shared writeToParcel, which writes screenName and then
 * includedFromPhase. The later subclasses are marked @Parcelize, so the Kotlin parcelize plugin
 * generates their parceling from their constructor properties.
 */
package app.screen

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Being sealed, this class can only be subclassed within its own module and package, so a when
 * over a Navigation can be checked for exhaustiveness.
 */
sealed class Navigation : Screen() {

    /**
     * These are redeclared abstract so that every subclass has to supply both values, which each
     * one does through constructor parameters with defaults.
     */
    abstract override val screenName: String
    abstract override val includedFromPhase: Int

    /**
     * Its default phase is 5, shared with ShoppingLists, ShoppingListsSharingInfo and
     * VoicePermission. Because it is a data class, two instances with equal name and phase compare
     * equal.
     */
    data class ShoppingListVoiceOnboarding(
        override val screenName: String = "shopping_list_voice_onboarding",
        override val includedFromPhase: Int = 5
    ) : Navigation() {
        /**
         * A companion named CREATOR is what Android's Parcelable unmarshalling looks up. The reads
         * must follow the write order in writeToParcel, string first and then int, or the fields
         * come back garbled. The !! throws a NullPointerException if a null string was parceled.
         */
        companion object CREATOR : Parcelable.Creator<ShoppingListVoiceOnboarding> {
            override fun createFromParcel(parcel: Parcel) =
                ShoppingListVoiceOnboarding(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            override fun newArray(size: Int) =
                arrayOfNulls<ShoppingListVoiceOnboarding>(size)
        }
    }

    /**
     * For example, ShoppingLists() is written as "shopping_lists" and 5, then read back as
     * ShoppingLists("shopping_lists", 5), which equals the original.
     */
    data class ShoppingLists(
        override val screenName: String = "shopping_lists",
        override val includedFromPhase: Int = 5
    ) : Navigation() {
        /**
         * The values are read back as they were parceled, not from the defaults, so a copy made
         * with a different phase keeps that phase after a round trip.
         */
        companion object CREATOR : Parcelable.Creator<ShoppingLists> {
            override fun createFromParcel(parcel: Parcel) =
                ShoppingLists(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<ShoppingLists>(size)
        }
    }

    data class ShoppingListsSharingInfo(
        override val screenName: String = "shopping_lists_sharing_info",
        override val includedFromPhase: Int = 5
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<ShoppingListsSharingInfo> {
            override fun createFromParcel(parcel: Parcel) =
                ShoppingListsSharingInfo(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<ShoppingListsSharingInfo>(size)
        }
    }

    /**
     * The three sign-up screens all default to phase 1.
     */
    data class SignUp(
        override val screenName: String = "sign_up",
        override val includedFromPhase: Int = 1
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<SignUp> {
            override fun createFromParcel(parcel: Parcel) =
                SignUp(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<SignUp>(size)
        }
    }

    data class SignUpConnectMembership(
        override val screenName: String = "sign_up_connect_membership",
        override val includedFromPhase: Int = 1
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<SignUpConnectMembership> {
            override fun createFromParcel(parcel: Parcel) =
                SignUpConnectMembership(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<SignUpConnectMembership>(size)
        }
    }

    data class SignUpNewsletter(
        override val screenName: String = "sign_up_newsletter",
        override val includedFromPhase: Int = 1
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<SignUpNewsletter> {
            override fun createFromParcel(parcel: Parcel) =
                SignUpNewsletter(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            override fun newArray(size: Int) =
                arrayOfNulls<SignUpNewsletter>(size)
        }
    }

    /**
     * Splash and StoresSavedStores are the only subclasses whose default phase is 0.
     */
    data class Splash(
        override val screenName: String = "splash",
        override val includedFromPhase: Int = 0
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<Splash> {
            override fun createFromParcel(parcel: Parcel) =
                Splash(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<Splash>(size)
        }
    }

    data class StoresSavedStores(
        override val screenName: String = "stores_saved_stores",
        override val includedFromPhase: Int = 0
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<StoresSavedStores> {
            override fun createFromParcel(parcel: Parcel) =
                StoresSavedStores(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<StoresSavedStores>(size)
        }
    }

    /**
     * Like most of the subclasses, this one defaults to phase 1.
     */
    data class StoresStoreDetail(
        override val screenName: String = "stores_store_detail",
        override val includedFromPhase: Int = 1
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<StoresStoreDetail> {
            override fun createFromParcel(parcel: Parcel) =
                StoresStoreDetail(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<StoresStoreDetail>(size)
        }
    }

    data class StoresStoreList(
        override val screenName: String = "stores_store_list",
        override val includedFromPhase: Int = 1
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<StoresStoreList> {
            override fun createFromParcel(parcel: Parcel) =
                StoresStoreList(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<StoresStoreList>(size)
        }
    }

    data class VoicePermission(
        override val screenName: String = "voice_permission",
        override val includedFromPhase: Int = 5
    ) : Navigation() {
        companion object CREATOR : Parcelable.Creator<VoicePermission> {
            override fun createFromParcel(parcel: Parcel) =
                VoicePermission(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) =
                arrayOfNulls<VoicePermission>(size)
        }
    }

    /**
     * Returning 0 tells the Parcelable contract that no file descriptors are written into the
     * parcel.
     */
    override fun describeContents(): Int = 0

    /**
     * The hand-written subclasses inherit this method and depend on it. Any field added here must
     * be read in the same position by each of their CREATOR companions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(screenName)
        dest.writeInt(includedFromPhase)
    }

    // Screens reported by the other screens of the app

    @Parcelize
    data class CartReplaceItems(
        override val screenName: String = "cart_replace_items",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    @Parcelize
    data class Checkout(
        override val screenName: String = "checkout",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    @Parcelize
    data class CheckoutSuccess(
        override val screenName: String = "checkout_success",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    /**
     * Its reported name drops the Screen suffix of the class name, giving
     * "onboarding_postal_code_info".
     */
    @Parcelize
    data class OnboardingPostalCodeInfoScreen(
        override val screenName: String = "onboarding_postal_code_info",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    @Parcelize
    data class OrderDetailReceiptScreen(
        override val screenName: String = "order_detail_receipt",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    @Parcelize
    data class PointsBoughtProductsRoute(
        override val screenName: String = "points_bought_products",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    /**
     * The screenName string is the value other code reads, not the class name, so renaming this
     * class leaves "postal_code_input" unchanged.
     */
    @Parcelize
    data class PostalCodeInputRoute(
        override val screenName: String = "postal_code_input",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    /**
     * Unlike ShoppingListVoiceOnboarding, which defaults to phase 5, this voice screen defaults to
     * phase 1.
     */
    @Parcelize
    data class ShoppingListVoiceAdd(
        override val screenName: String = "shopping_list_voice_add",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    @Parcelize
    data class ConnectMembership(
        override val screenName: String = "connect_membership",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    /**
     * Like the other subclasses, this is a data class, so every FallbackScreen() created with the
     * defaults compares equal to any other.
     */
    @Parcelize
    data class FallbackScreen(
        override val screenName: String = "fallback",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    @Parcelize
    data class ProductDetailRoute(
        override val screenName: String = "product_detail",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    /**
     * Its reported name is the lowercase "settings2".
     */
    @Parcelize
    data class Settings2(
        override val screenName: String = "settings2",
        override val includedFromPhase: Int = 1,
    ) : Navigation()

    /**
     * It reports the screen name "recently_bought" and defaults to phase 1.
     */
    @Parcelize
    data class TorbeDorCartRoute(
        override val screenName: String = "recently_bought",
        override val includedFromPhase: Int = 1,
    ) : Navigation()
}
