/*
 * Hides stored key names by replacing each key with the lowercase hex of its HMAC-SHA256 under a
 * fixed key before passing each call to a wrapped provider. Values pass through unchanged. Storage
 * exceptions from the wrapped provider are rethrown; any other exception is logged and turned into
 * a default result.
 */
package se.meldenia.scanandpay.util.secure.storage;

import android.util.Log;

import se.meldenia.scanandpay.util.secure.hash.HashAlgorithm;
import se.meldenia.scanandpay.util.secure.hash.HashProvider;
import se.meldenia.scanandpay.util.secure.storage.exception.KeyValueStorageProviderException;
import se.meldenia.scanandpay.util.secure.transform.ValueTransform;

public class HashedKeyValueStorageProvider extends KeyValueStorageProvider {

    private final static String TAG = HashedKeyValueStorageProvider.class.getSimpleName();

    // Instance fields

    private final KeyValueStorageProvider mKeyValueStorageProvider;
    private final HashProvider mHashProvider;
    private final byte[] HMACKey;

    // Methods

    public HashedKeyValueStorageProvider(KeyValueStorageProvider keyValueStorageProvider, HashProvider hashProvider, byte[] HMACKey) {

        this.mKeyValueStorageProvider = keyValueStorageProvider;
        this.mHashProvider = hashProvider;
        this.HMACKey = HMACKey;
    }

    /**
     * The same key and HMACKey always yield the same name, so reads find earlier writes only with
     * the same HMACKey. A 32-byte HMAC-SHA256 output gives a 64-character name, lowercased because
     * bytesToHex emits uppercase.
     */
    private String hashedKey(String key) {

        // String.getBytes encodes the key text with the platform default charset.
        byte[] hash = mHashProvider.calculateHMAC(HashAlgorithm.SHA256, key.getBytes(), HMACKey);
        return new ValueTransform(hash).asHexString().toLowerCase();
    }

    public byte[] getValueForKey(String key) throws KeyValueStorageProviderException {

        String hashedKey = hashedKey(key);

        try {
            return mKeyValueStorageProvider.getValueForKey(hashedKey);
        } catch (KeyValueStorageProviderException exception) {
            throw exception;
        } catch (Exception exception) {

            Log.e(TAG, exception.getMessage());
        }

        // Reached only when the wrapped call threw something other than a storage exception.
        return null;
    }

    public boolean hasValueForKey(String key) throws KeyValueStorageProviderException {

        String hashedKey = hashedKey(key);

        try {
            return mKeyValueStorageProvider.hasValueForKey(hashedKey);
        } catch (KeyValueStorageProviderException exception) {
            throw exception;
        } catch (Exception exception) {

            Log.e(TAG, exception.getMessage());
        }
        // Other failures report the key as absent.
        return false;
    }

    public void removeValueForKey(String key) throws KeyValueStorageProviderException {


        String hashedKey = hashedKey(key);

        try {
            mKeyValueStorageProvider.removeValueForKey(hashedKey);
        } catch (KeyValueStorageProviderException exception) {
            throw exception;
        } catch (Exception exception) {

            Log.e(TAG, exception.getMessage());
        }
    }

    /**
     * Clears the wrapped store directly; no key is involved, so nothing is hashed.
     */
    public void reset() throws Exception {

        mKeyValueStorageProvider.reset();
    }

    /**
     * A null value is passed through as is, so its handling is left to the wrapped provider.
     */
    public void setValueForKey(byte[] value, String key) throws KeyValueStorageProviderException {

        String hashedKey = hashedKey(key);

        try {
            mKeyValueStorageProvider.setValueForKey(value, hashedKey);
        } catch (KeyValueStorageProviderException exception) {
            throw exception;
        } catch (Exception exception) {

            Log.e(TAG, exception.getMessage());
        }
    }
}
