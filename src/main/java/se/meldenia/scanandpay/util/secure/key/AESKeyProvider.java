/*
 * Keeps a random AES-128 key for each alias, wrapped by an RSA key pair. Generation encrypts the
 * key bytes with the pair for the derived RSA alias and stores the ciphertext under the derived
 * AES alias. Lookup reads that ciphertext and decrypts it with the same pair. Both public methods
 * log any exception and return null instead of throwing.
 */
package se.meldenia.scanandpay.util.secure.key;

import android.util.Log;

import java.security.KeyPair;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import se.meldenia.scanandpay.util.secure.crypt.CryptOperation;
import se.meldenia.scanandpay.util.secure.crypt.RSACryptoProvider;
import se.meldenia.scanandpay.util.secure.crypt.exception.CryptoProviderException;
import se.meldenia.scanandpay.util.secure.key.exception.KeyProviderException;
import se.meldenia.scanandpay.util.secure.storage.KeyValueStorageProvider;

public class AESKeyProvider {
    private static final String PREFIX = AESKeyProvider.class.getSimpleName();
    private static final String RSA_SUFFIX = ".RSAKey.";
    private static final String AES_SUFFIX = ".EncryptedAESKey.";
    /**
     * Full aliases append the caller's alias: "user" gives "AESKeyProvider.RSAKey.user" and
     * "AESKeyProvider.EncryptedAESKey.user".
     */
    private static final String STATIC_RSA_ALIAS = AESKeyProvider.class.getSimpleName() + RSA_SUFFIX;
    private static final String STATIC_AES_ALIAS = AESKeyProvider.class.getSimpleName() + AES_SUFFIX;
    private final KeyValueStorageProvider mKeyValueStorageProvider;
    private final RSAKeyProvider mRSAKeyProvider;
    private final RSACryptoProvider mRSACryptoProvider;

    public AESKeyProvider(RSAKeyProvider rsaKeyProvider, RSACryptoProvider rsaCryptoProvider, KeyValueStorageProvider keyValueStorageProvider) throws CryptoProviderException {
        mRSAKeyProvider = rsaKeyProvider;
        mRSACryptoProvider = rsaCryptoProvider;
        mKeyValueStorageProvider = keyValueStorageProvider;
    }

    public SecretKey generateAndStoreKeyForAlias(String alias) {
        SecretKey key = null;
        String rsaAlias = STATIC_RSA_ALIAS + alias;
        String aesAlias = STATIC_AES_ALIAS + alias;
        try {
            // Generate key
            byte[] keyBytes = new byte[16];
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.nextBytes(keyBytes);
            // The 16 random bytes make an AES-128 key.
            key = new SecretKeySpec(keyBytes, "AES");

            // Get keypair to encrypt with
            KeyPair keyPair = mRSAKeyProvider.generateAndStoreKeyForAlias(rsaAlias);

            // RSAKeyProvider reuses an existing pair for the alias, so a new AES key replaces the
            // stored ciphertext but stays wrapped by the same RSA pair.
            byte[] encryptedKeyBytes = mRSACryptoProvider.performCryptOperation(keyPair, key.getEncoded(), CryptOperation.ENCRYPT);

            // Store encrypted key
            mKeyValueStorageProvider.setValueForKey(encryptedKeyBytes, aesAlias);
        } catch (Exception e) {
            Log.e(PREFIX, e.getMessage());
            // Any failure, storage included, yields null and the fresh key is discarded, so
            // callers must check for null.
            return null;
        }

        return key;
    }

    public SecretKey getKeyForAlias(String alias) {
        SecretKey key = null;
        String rsaAlias = STATIC_RSA_ALIAS + alias;
        String aesAlias = STATIC_AES_ALIAS + alias;
        try {
            // With nothing stored under the AES alias the method returns null without touching the
            // RSA keystore.
            if (mKeyValueStorageProvider.hasValueForKey(aesAlias)) {
                // Fetch encrypted key
                byte[] encryptedKeyBytes = mKeyValueStorageProvider.getValueForKey(aesAlias);

                // Fetch RSA key pair to decrypt
                KeyPair keyPair = mRSAKeyProvider.getKeyForAlias(rsaAlias);

                // Decryption needs the private key of the same RSA alias used at generation;
                // without that pair this code can't recover the stored key.
                byte[] keyBytes = mRSACryptoProvider.performCryptOperation(keyPair, encryptedKeyBytes, CryptOperation.DECRYPT);
                if (keyBytes != null) {
                    key = new SecretKeySpec(keyBytes, "AES");
                } else {
                    // A null key is turned into an exception here and then into a null return.
                    throw KeyProviderException.CryptException("Decrypted AES key is null");
                }
            }
        } catch (Exception e) {
            Log.e(PREFIX, e.getMessage());
            return null;
        }

        return key;
    }
}
