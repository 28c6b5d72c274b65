/*
 * Encrypts values with an AES key before storing them and decrypts them on read, on top of a
 * wrapped provider whose keys are replaced by HMAC names. init builds the AES key provider from
 * RSA helpers and the given provider, fetches the HMAC key, then wraps the given provider in
 * HashedKeyValueStorageProvider; every later call goes through that wrapper. Both the HMAC and AES
 * keys are looked up by alias and generated and stored on first use, so the same aliases must
 * resolve to the same keys across runs for stored data to be read back.
 */
package se.meldenia.scanandpay.util.secure.storage;

import android.util.Log;

import java.security.Key;

import se.meldenia.scanandpay.util.secure.crypt.CryptOperation;
import se.meldenia.scanandpay.util.secure.crypt.CryptoProvider;
import se.meldenia.scanandpay.util.secure.crypt.DefaultAESCryptoProvider;
import se.meldenia.scanandpay.util.secure.crypt.DefaultRSACryptoProvider;
import se.meldenia.scanandpay.util.secure.crypt.exception.AuthenticatedCryptoProviderException;
import se.meldenia.scanandpay.util.secure.crypt.exception.CryptoProviderException;
import se.meldenia.scanandpay.util.secure.hash.DefaultHashProvider;
import se.meldenia.scanandpay.util.secure.key.AESKeyProvider;
import se.meldenia.scanandpay.util.secure.key.RSAKeyProvider;

public class HardwareEncryptionStorageProvider extends KeyValueStorageProvider {

    enum Identifier
    {
        STATIC_ALIAS_AES,
        STATIC_ALIAS_HMAC;
    }

    private static final String TAG = HardwareEncryptionStorageProvider.class.getSimpleName();

    // Instance variables

    private String mIdentifier = "";

    private AESKeyProvider mAESKeyProvider;
    private CryptoProvider mAESCryptoProvider;
    private KeyValueStorageProvider mKeyValueStorageProvider;

    // Methods

    public HardwareEncryptionStorageProvider(KeyValueStorageProvider provider) throws CryptoProviderException {

        init(provider);
    }

    /**
     * Builds an alias from the class name, the optional extra id and a suffix per identifier, then
     * returns that key's encoded bytes, creating and storing the key if none exists yet. For
     * example, a null extra id with STATIC_ALIAS_AES gives
     * "HardwareEncryptionStorageProvider..AESKey".
     */
    private byte[] getValue(Identifier identifier, String extraId) {

        String keyAlias = "";

        if (extraId == null)
            extraId = ".";
        else
            extraId = "." + extraId;

        switch(identifier) {

            case STATIC_ALIAS_AES:

                keyAlias = HardwareEncryptionStorageProvider.class.getSimpleName() + extraId + ".AESKey";
                break;

            case STATIC_ALIAS_HMAC:

                keyAlias = HardwareEncryptionStorageProvider.class.getSimpleName() + extraId + ".HMACKey";
                break;

            default:
                break;

        }

        Key key = mAESKeyProvider.getKeyForAlias(keyAlias);

        if (key == null) {

            key = mAESKeyProvider.generateAndStoreKeyForAlias(keyAlias);
        }

        return key.getEncoded();
    }

    private void init(KeyValueStorageProvider provider) throws CryptoProviderException {

        RSAKeyProvider rsaKeyProvider = new RSAKeyProvider();

        DefaultRSACryptoProvider rsaCryptoProvider = new DefaultRSACryptoProvider();
        try {

            mAESKeyProvider = new AESKeyProvider(rsaKeyProvider, rsaCryptoProvider, provider);

            mAESCryptoProvider = new DefaultAESCryptoProvider();

            DefaultHashProvider hashProvider = new DefaultHashProvider();

            // With a null identifier every AES alias takes the "." form, so all values share one
            // AES key.
            mIdentifier = null;

            // The HMAC key must exist before the wrapper is built, since every key name is hashed
            // with it.
            byte[] hmacKey = getValue(Identifier.STATIC_ALIAS_HMAC, null);

            mKeyValueStorageProvider = new HashedKeyValueStorageProvider(provider, hashProvider, hmacKey);

        } catch (CryptoProviderException exception) {
            // A failed setup reaches the caller, so no provider is left without its keys.
            Log.e(TAG, exception.getMessage());
            throw exception;
        }

    }

    public byte[] getValueForKey(String key) throws Exception {

        byte[] value = mKeyValueStorageProvider.getValueForKey(key);

        if (value != null) {

            try {

                // A decryption failure is logged and reported as null, the same result as a null
                // read.
                value = mAESCryptoProvider.performCryptOperation(value, CryptOperation.DECRYPT, getValue(Identifier.STATIC_ALIAS_AES, mIdentifier));

            } catch (CryptoProviderException exception) {

                Log.e(TAG, exception.getMessage());
                return null;
            }

            return value;
        }

        return null;
    }

    public boolean hasValueForKey(String key) throws Exception {

        return mKeyValueStorageProvider.hasValueForKey(key);
    }

    public void removeValueForKey(String key) throws Exception {

        mKeyValueStorageProvider.removeValueForKey(key);
    }

    public void reset() throws Exception {

        mKeyValueStorageProvider.reset();
    }

    public void setValueForKey(byte[] value, String key) throws Exception {

        try {

            // If encryption fails, the error is logged, nothing is written and the call returns
            // normally; storage exceptions are not caught here and still propagate.
            value = mAESCryptoProvider.performCryptOperation(value, CryptOperation.ENCRYPT, getValue(Identifier.STATIC_ALIAS_AES, mIdentifier));

            mKeyValueStorageProvider.setValueForKey(value, key);

        } catch (CryptoProviderException | AuthenticatedCryptoProviderException exception) {

            Log.e(TAG, exception.getMessage());
        }
    }
}
