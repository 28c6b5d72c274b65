/*
 * Keeps the app's per-user values and payment session state in an encrypted key-value store and
 * exposes typed getters and setters over it. The constructor builds a file-backed store in a fixed
 * directory and wraps it in the hardware encryption provider, and every read and write below goes
 * through that wrapper under a string key from the companion object. Scalars are written either as
 * raw UTF-8 bytes or through ValueTransform and read back with asString or asInteger. Gift cards
 * and the last payment method are turned into JSON by a lazily built Moshi instance, wrapped in a
 * Java object stream and stored as bytes. Every nullable setter deletes its key when given null
 * instead of writing.
 */
package se.meldenia.scanandpay.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Base64
import androidx.databinding.ObservableInt
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import se.meldenia.scanandpay.data.model.domain.PaymentMethod
import se.meldenia.scanandpay.remote.components.jsonadapter.BigDecimalJsonAdapter
import se.meldenia.scanandpay.remote.components.jsonadapter.DateJsonAdapter
import se.meldenia.scanandpay.remote.giftcard.GiftCard
import se.meldenia.scanandpay.util.extensions.toBoolean
import se.meldenia.scanandpay.util.extensions.toHex
import se.meldenia.scanandpay.util.extensions.toInt
import se.meldenia.scanandpay.util.secure.hash.DefaultHashProvider
import se.meldenia.scanandpay.util.secure.hash.HashAlgorithm
import se.meldenia.scanandpay.util.secure.storage.FileKeyValueStorageProvider
import se.meldenia.scanandpay.util.secure.storage.HardwareEncryptionStorageProvider
import se.meldenia.scanandpay.util.secure.transform.ValueTransform

class SecurityHelper(context: Context) {
    /**
     * Used only by isGoogleReviewId to compute the HMAC.
     */
    private val hashProvider: DefaultHashProvider = DefaultHashProvider()
    private val fileKeyValueStorageProvider: FileKeyValueStorageProvider

    private val encryptionStorageProvider: HardwareEncryptionStorageProvider

    /**
     * Property initializers and init blocks run in declaration order. This block must stay above
     * storedAgeObservable, whose initializer calls getStoredAge and so needs
     * encryptionStorageProvider already set. The file store must also be built before the
     * encryption provider that wraps it.
     */
    init {
        fileKeyValueStorageProvider = FileKeyValueStorageProvider(
            context,
            FILE_KEY_VALUE_DIRECTORY_NAME
        )
        encryptionStorageProvider =
            HardwareEncryptionStorageProvider(fileKeyValueStorageProvider)
    }

    /**
     * Lazy, so Moshi is only built the first time a gift card, payment method or active gift card
     * list is converted to or from JSON.
     */
    private val moshi: Moshi by lazy {
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .add(DateJsonAdapter())
            .add(BigDecimalJsonAdapter())
            .build()
    }


    // Observable values

    val storedAgeObservable: ObservableInt = ObservableInt(getStoredAge() ?: 0)

    // Functions

    private fun isIntentSafe(activity: Activity, intent: Intent): Boolean {

        val packageManager = activity.packageManager
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT, which are the
        // ones startActivity can launch. A non-empty result lets launchBankID start the intent
        // without hitting ActivityNotFoundException.
        val activities = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        return activities.size > 0
    }

    /**
     * Replaces the whole stored list under GIFT_CARDS_KEY. The JSON text is written as a
     * serialized String object, which is the exact format getGiftCards reads back. Exceptions are
     * only printed, so callers get no signal that the write did not happen.
     */
    private fun saveGiftCards(giftCards: List<GiftCard>) {
        val type = Types.newParameterizedType(List::class.java, GiftCard::class.java)
        val adapter: JsonAdapter<List<GiftCard>> = moshi.adapter(type)

        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(adapter.toJson(giftCards))
            // The object stream buffers its output, so it is closed before toByteArray to flush
            // every byte into the array.
            objectOutputStream.close()
            val serializedValue = byteArrayOutputStream.toByteArray()
            encryptionStorageProvider.setValueForKey(serializedValue, GIFT_CARDS_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Duplicates are detected by giftCardNumber alone, so a card whose number is already stored
     * returns false and nothing is written. A null list, whether from no stored key or from a read
     * that threw, starts a fresh one-element list that replaces whatever was stored.
     */
    fun addGiftCard(giftCard: GiftCard): Boolean {
        val giftCards = getGiftCards()
        if (giftCards != null) {
            val list = giftCards.toMutableList()

            val existing = list.firstOrNull { it.giftCardNumber == giftCard.giftCardNumber }
            if (existing == null) {
                list.add(giftCard)
                saveGiftCards(list)
                return true

            } else {
                //error giftcard exist
                return false
            }
        } else {
            val list = ArrayList<GiftCard>()
            list.add(giftCard)
            saveGiftCards(list)
            return true
        }
    }

    /**
     * Removes only the cards chosen for the current payment and the remaining cost; the saved card
     * list under GIFT_CARDS_KEY is untouched.
     */
    fun clearActiveGiftCardInfo() {
        if (encryptionStorageProvider.hasValueForKey(GIFT_CARDS_FOR_PAYMENT)) {
            encryptionStorageProvider.removeValueForKey(GIFT_CARDS_FOR_PAYMENT)
        }
        if (encryptionStorageProvider.hasValueForKey(REMAINING_COST)) {
            encryptionStorageProvider.removeValueForKey(REMAINING_COST)
        }
    }

    /**
     * Clears the payment id and order reference but not REMAINING_COST. With ORDER_REF gone,
     * storeRemainingCost writes nothing until a new reference is stored.
     */
    fun clearActivePaymentInfo() {
        if (encryptionStorageProvider.hasValueForKey(PAYMENT_ID)) {
            encryptionStorageProvider.removeValueForKey(PAYMENT_ID)
        }
        if (encryptionStorageProvider.hasValueForKey(ORDER_REF)) {
            encryptionStorageProvider.removeValueForKey(ORDER_REF)
        }
    }
    fun clearLastUsedPaymentMethod() {
        if (encryptionStorageProvider.hasValueForKey(LAST_CARD_KEY)) {
            encryptionStorageProvider.removeValueForKey(LAST_CARD_KEY)
        }
    }
    /**
     * Reads the string written through ValueTransform by storeActiveOrderReference or
     * storeActivePaymentInfo.
     */
    fun getActiveOrderReference(): String? {
        return if (encryptionStorageProvider.hasValueForKey(ORDER_REF)) {
            encryptionStorageProvider.getValue(ORDER_REF)?.asString()
        } else {
            null
        }
    }
    fun getActivePaymentId(): String? {
        return if (encryptionStorageProvider.hasValueForKey(PAYMENT_ID)) {
            encryptionStorageProvider.getValue(PAYMENT_ID)?.asString()
        } else {
            null
        }
    }

    /**
     * Returns null when the key is absent or when any step throws (decryption, the String cast,
     * JSON parsing). A stored empty list, which removeGiftCard can leave behind, comes back as an
     * empty list rather than null.
     */
    fun getGiftCards(): List<GiftCard>? {
        val type = Types.newParameterizedType(List::class.java, GiftCard::class.java)
        val adapter: JsonAdapter<List<GiftCard>> = moshi.adapter(type)
        try {
            if (encryptionStorageProvider.hasValueForKey(GIFT_CARDS_KEY)) {
                val readValue = encryptionStorageProvider.getValueForKey(GIFT_CARDS_KEY)

                val byteArrayInputStream = ByteArrayInputStream(readValue)
                val objectInputStream = ObjectInputStream(byteArrayInputStream)
                // saveGiftCards always writes a String, so anything else here fails the cast, is
                // caught below, and yields null.
                val result = objectInputStream.readObject() as String

                val list = adapter.fromJson(result)
                objectInputStream.close()
                return list
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Reverses saveLastUsedPaymentMethod. Unlike getGiftCards, a failure is not printed and simply
     * returns null.
     */
    fun getLastUsedPaymentMethod(): PaymentInfo? {
        if (!encryptionStorageProvider.hasValueForKey(LAST_CARD_KEY)) {
            return null
        }
        val adapter: JsonAdapter<PaymentInfo> = moshi.adapter(PaymentInfo::class.java)
        try {
            if (encryptionStorageProvider.hasValueForKey(LAST_CARD_KEY)) {
                val readValue = encryptionStorageProvider.getValueForKey(LAST_CARD_KEY)

                val byteArrayInputStream = ByteArrayInputStream(readValue)
                val objectInputStream = ObjectInputStream(byteArrayInputStream)
                val result = objectInputStream.readObject() as String

                val lastCard = adapter.fromJson(result)
                objectInputStream.close()
                return lastCard
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    /**
     * Not wrapped in runCatching, so a failure in getValue or asInteger reaches the caller.
     */
    fun getRemainingCost(): Int? {
        return if (encryptionStorageProvider.hasValueForKey(REMAINING_COST)) {
            encryptionStorageProvider.getValue(REMAINING_COST)?.asInteger()
        } else {
            null
        }
    }

    /**
     * runCatching turns any read failure into null. This runs during construction for
     * storedAgeObservable, which maps null to 0.
     */
    fun getStoredAge(): Int? {
        return if (encryptionStorageProvider.hasValueForKey(AGE_KEY)) {
            runCatching {
                encryptionStorageProvider.getValue(AGE_KEY)?.asInteger()
            }.getOrNull()
        } else {
            null
        }
    }

    /**
     * setStoredCoopRefreshToken writes raw UTF-8 bytes rather than a ValueTransform, and the value
     * is read back here with asString. runCatching turns a failed read into null.
     */
    fun getStoredCoopRefreshToken(): String? {
        return if (encryptionStorageProvider.hasValueForKey(COOP_REFRESH_TOKEN_KEY)) {
            runCatching {
                encryptionStorageProvider.getValue(COOP_REFRESH_TOKEN_KEY)?.asString()
            }.getOrNull()
        } else {
            null
        }
    }

    /**
     * Same storage format as the Coop token, but without runCatching, so read errors propagate to
     * the caller.
     */
    fun getStoredGoogleRefreshToken(): String? {
        return if (encryptionStorageProvider.hasValueForKey(GOOGLE_REFRESH_TOKEN_KEY)) {
            encryptionStorageProvider.getValue(GOOGLE_REFRESH_TOKEN_KEY)?.asString()
        } else {
            null
        }
    }

    /**
     * The value is stored as an Int produced by the toInt extension in
     * setStoredIsCoopLoyaltyMember. The mapping back to Boolean is whatever the toBoolean
     * extension defines.
     */
    fun getStoredIsCoopLoyaltyMember(): Boolean? {
        return if (encryptionStorageProvider.hasValueForKey(IS_COOP_LOYALTY_MEMBER_KEY)) {
            runCatching {
                encryptionStorageProvider.getValue(IS_COOP_LOYALTY_MEMBER_KEY)?.asInteger()
                    ?.toBoolean()
            }.getOrNull()
        } else {
            null
        }
    }

    @Throws(Exception::class)
    fun getStoredMmkId(): String? {
        return if (encryptionStorageProvider.hasValueForKey(MMKID_KEY)) {
            encryptionStorageProvider.getValue(MMKID_KEY)?.asString()
        } else {
            null
        }
    }

    fun getStoredName(): String? {
        return if (encryptionStorageProvider.hasValueForKey(NAME_KEY)) {
            runCatching {
                encryptionStorageProvider.getValue(NAME_KEY)?.asString()
            }.getOrNull()
        } else {
            null
        }
    }

    /**
     * Computes an HMAC-SHA224 over the UTF-8 bytes of personalNumber, keyed with the
     * Base64-decoded constant, and hex-encodes the 28-byte result into 56 characters. It then
     * looks for an exact string match in GoogleReviewAcceptList, so only digests are kept in code.
     * toHex must emit the same letter case as the list entries or nothing will match.
     */
    fun isGoogleReviewId(personalNumber: String): Boolean {
        val hashAlgorithm = HashAlgorithm.SHA224
        val toHash = personalNumber.toByteArray()
        val key = Base64.decode(GoogleReviewHMACKeyBase64, Base64.DEFAULT)
        val hash = hashProvider.calculateHMAC(
            hashAlgorithm,
            toHash,
            key
        ).toHex()
        return GoogleReviewAcceptList.contains(hash)
    }

    /**
     * Builds a VIEW intent limited to one package and carrying the given URL as data. It starts
     * the intent for a result only if some activity resolves it; otherwise it returns false
     * without launching anything.
     */
    fun launchBankID(activity: Activity, url: String): Boolean {
        val uri: Uri = Uri.parse(url)

        val intent = Intent().apply {
            setPackage("com.bankid.bus")
            action = Intent.ACTION_VIEW
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            type = "bankid"
            data = uri
        }
        return if (isIntentSafe(activity, intent)) {
            val requestCode = BANK_ID_REQUEST_CODE

            // The result arrives in the activity's onActivityResult with BANK_ID_REQUEST_CODE as
            // its requestCode.
            activity.startActivityForResult(intent, requestCode)
            true

        } else {
            false
        }
    }

    /**
     * Matches by GiftCard equality, not by giftCardNumber as addGiftCard does. If no equal element
     * is found the list is re-saved unchanged, and if nothing is stored the call does nothing.
     */
    fun removeGiftCard(giftCard: GiftCard) {
        val giftCards = getGiftCards()
        if (giftCards != null) {
            val list = giftCards.toMutableList()

            list.remove(giftCard)
            saveGiftCards(list)
        }
    }

    /**
     * Uses the same JSON-inside-object-stream format that getLastUsedPaymentMethod reads.
     * Exceptions are printed and the previous value stays in place.
     */
    fun saveLastUsedPaymentMethod(paymentInfo: PaymentInfo) {
        val adapter: JsonAdapter<PaymentInfo> = moshi.adapter(PaymentInfo::class.java)

        try {
            val byteArrayOutputStream = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
            objectOutputStream.writeObject(adapter.toJson(paymentInfo))
            objectOutputStream.close()
            val serializedValue = byteArrayOutputStream.toByteArray()
            encryptionStorageProvider.setValueForKey(serializedValue, LAST_CARD_KEY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Null removes the key. The observable is updated after the storage call, with null shown as
     * 0, so if the write throws the observable keeps its old value.
     */
    fun setStoredAge(newValue: Int?) {
        if (newValue != null) {
            encryptionStorageProvider.setValueForKey(ValueTransform(newValue), AGE_KEY)
        } else {
            if (encryptionStorageProvider.hasValueForKey(AGE_KEY)) {
                encryptionStorageProvider.removeValueForKey(AGE_KEY)
            }
        }
        storedAgeObservable.set(newValue ?: 0)
    }

    /**
     * Stored as raw UTF-8 bytes, the format getStoredCoopRefreshToken reads with asString.
     */
    fun setStoredCoopRefreshToken(newValue: String?) {
        if (newValue != null) {
            val value = newValue.toByteArray()
            encryptionStorageProvider.setValueForKey(value, COOP_REFRESH_TOKEN_KEY)
        } else {
            if (encryptionStorageProvider.hasValueForKey(
                    COOP_REFRESH_TOKEN_KEY
                )
            ) {
                encryptionStorageProvider.removeValueForKey(COOP_REFRESH_TOKEN_KEY)
            }
        }
    }

    fun setStoredGoogleRefreshToken(newValue: String?) {
        if (newValue != null) {
            val value = newValue.toByteArray()
            encryptionStorageProvider.setValueForKey(value, GOOGLE_REFRESH_TOKEN_KEY)
        } else {
            if (encryptionStorageProvider.hasValueForKey(
                    GOOGLE_REFRESH_TOKEN_KEY
                )
            ) {
                encryptionStorageProvider.removeValueForKey(GOOGLE_REFRESH_TOKEN_KEY)
            }
        }
    }

    /**
     * Converted with toInt so that getStoredIsCoopLoyaltyMember can read it with asInteger and
     * then toBoolean.
     */
    fun setStoredIsCoopLoyaltyMember(newValue: Boolean?) {
        if (newValue != null) {
            encryptionStorageProvider.setValueForKey(
                ValueTransform(newValue.toInt()),
                IS_COOP_LOYALTY_MEMBER_KEY
            )
        } else {
            if (encryptionStorageProvider.hasValueForKey(
                    IS_COOP_LOYALTY_MEMBER_KEY
                )
            ) {
                encryptionStorageProvider.removeValueForKey(IS_COOP_LOYALTY_MEMBER_KEY)
            }
        }
    }

    /**
     * Raw UTF-8 bytes, read back by getStoredMmkId with asString.
     */
    fun setStoredMmkId(newValue: String?) {
        if (newValue != null) {
            val value = newValue.toByteArray()
            encryptionStorageProvider.setValueForKey(value, MMKID_KEY)
        } else {
            if (encryptionStorageProvider.hasValueForKey(MMKID_KEY)) {
                encryptionStorageProvider.removeValueForKey(MMKID_KEY)
            }
        }
    }

    fun setStoredName(newValue: String?) {
        if (newValue != null) {
            val value = newValue.toByteArray()
            encryptionStorageProvider.setValueForKey(value, NAME_KEY)
        } else {
            if (encryptionStorageProvider.hasValueForKey(NAME_KEY)) {
                encryptionStorageProvider.removeValueForKey(NAME_KEY)
            }
        }
    }

    /**
     * Stored as a plain JSON string through ValueTransform with no object stream, so its format
     * differs from the saved card list. clearActiveGiftCardInfo removes it.
     */
    fun storeActiveGiftCards(giftCards: List<String>) {
        val type = Types.newParameterizedType(List::class.java, String::class.java)
        val adapter: JsonAdapter<List<String>> = moshi.adapter(type)

        val toStore = adapter.toJson(giftCards)
        encryptionStorageProvider.setValueForKey(ValueTransform(toStore), GIFT_CARDS_FOR_PAYMENT)
    }

    /**
     * Overwrites only ORDER_REF; any PAYMENT_ID from an earlier storeActivePaymentInfo stays.
     */
    fun storeActiveOrderReference(orderReference: String) {
        encryptionStorageProvider.setValueForKey(ValueTransform(orderReference), ORDER_REF)
    }

    @Throws(Exception::class)
    fun storeActivePaymentInfo(paymentId: String, orderReference: String) {
        // The two writes are separate. If the second throws, PAYMENT_ID is already updated while
        // ORDER_REF keeps its previous value.
        encryptionStorageProvider.setValueForKey(ValueTransform(paymentId), PAYMENT_ID)
        encryptionStorageProvider.setValueForKey(ValueTransform(orderReference), ORDER_REF)
    }

    fun storeRemainingCost(remainingCost: Int) {
        // The value is written only while an order reference exists. For example, after
        // clearActivePaymentInfo, storeRemainingCost(100) stores nothing, and getRemainingCost
        // still returns any earlier value, because only clearActiveGiftCardInfo removes
        // REMAINING_COST.
        if (encryptionStorageProvider.hasValueForKey(ORDER_REF)) {
            encryptionStorageProvider.setValueForKey(ValueTransform(remainingCost), REMAINING_COST)
        }
    }

    /**
     * These strings are the storage keys for persisted data, so renaming one leaves values written
     * under the old name unreachable.
     */
    companion object {
        /**
         * Directory name handed to FileKeyValueStorageProvider in init.
         */
        private const val FILE_KEY_VALUE_DIRECTORY_NAME = "scanandpay"
        private const val AGE_KEY = "age"
        private const val COOP_REFRESH_TOKEN_KEY = "coop_refresh_token"
        private const val GOOGLE_REFRESH_TOKEN_KEY = "google_refresh_token"
        private const val IS_COOP_LOYALTY_MEMBER_KEY = "is_coop_loyalty_member"
        private const val MMKID_KEY = "mmkid"
        private const val NAME_KEY = "name"

        private const val GIFT_CARDS_KEY = "gift_cards"
        private const val GIFT_CARDS_FOR_PAYMENT = "gift_cards_for_payment"
        private const val LAST_CARD_KEY = "last_card"
        private const val PAYMENT_ID = "payment_id"
        private const val ORDER_REF = "order_ref"
        private const val REMAINING_COST = "remaining_cost"
        private const val BANK_ID_REQUEST_CODE = 0
        const val BANK_ID_REDIRECT_URL = "scanandpay://bankid-return"


        private const val GoogleReviewHMACKeyBase64 = "HMAC_KEY_PLACEHOLDER"

        /**
         * Holds hex HMAC-SHA224 digests, 56 characters each, compared by exact string equality in
         * isGoogleReviewId.
         */
        private val GoogleReviewAcceptList = arrayOf<String>(
            "4e63bb2405f30f5fb339bc044e5a99853a7951757eca1c07125a783c"
        )
    }

    /**
     * Serialized to JSON by Moshi's Kotlin reflection adapter, so renaming type changes the stored
     * JSON field name.
     */
    data class PaymentInfo(
        val type: PaymentMethod.PaymentType?
    )
}
