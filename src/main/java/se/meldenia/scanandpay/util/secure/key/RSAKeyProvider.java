/*
 * Creates and loads RSA key pairs in the Android keystore by alias. Generation makes a pair only
 * when the alias is absent and otherwise loads the existing one. Lookup rebuilds a KeyPair from
 * the alias's certificate public key and its private key entry. Each method opens and loads the
 * keystore itself and logs its failures.
 */
package se.meldenia.scanandpay.util.secure.key;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Log;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import se.meldenia.scanandpay.util.secure.key.exception.KeyProviderException;

public class RSAKeyProvider {
    private static final String TAG = RSAKeyProvider.class.getSimpleName();
    private static final String KEYSTORE_TYPE = "AndroidKeyStore";

    private KeyPair generateKeyPair(String alias) throws GeneralSecurityException {
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 100);

        // The spec limits the keys to encrypt and decrypt with ECB and PKCS#1 padding, matching
        // DefaultRSACryptoProvider's RSA/ECB/PKCS1Padding transformation.
        KeyGenParameterSpec keyPairGeneratorSpec = new KeyGenParameterSpec.Builder(alias,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                .build();

        KeyPairGenerator kpGenerator = KeyPairGenerator.getInstance("RSA", KEYSTORE_TYPE);
        kpGenerator.initialize(keyPairGeneratorSpec);
        // With the AndroidKeyStore provider, generateKeyPair also stores the pair under the alias,
        // so no separate store call follows.
        return kpGenerator.generateKeyPair();
    }

    public KeyPair generateAndStoreKeyForAlias(String alias) {
        KeyPair keyPair = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            // The AndroidKeyStore must be loaded, with a null parameter, before it can be queried.
            keyStore.load(null);

            if (!(keyStore.containsAlias(alias))) {
                keyPair = generateKeyPair(alias);
            } else {
                // An existing alias is reused rather than replaced, so repeated calls return the
                // same pair.
                keyPair = getKeyForAlias(alias);
            }
        }
        catch(IOException | GeneralSecurityException | KeyProviderException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }

        return keyPair;
    }

    public KeyPair getKeyForAlias(String alias) throws KeyProviderException {
        KeyPair keyPair;
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            keyStore.load(null);

            if (hasKeyForAlias(alias)) {
                // The public key comes from the alias's certificate and the private key from its
                // entry, read with a null password.
                PublicKey publicKey = keyStore.getCertificate(alias).getPublicKey();
                Key key = keyStore.getKey(alias, null);
                PrivateKey privateKey = (PrivateKey)key;
                keyPair = new KeyPair(publicKey, privateKey);
            } else {
                // This exception isn't in the catch list below, so a missing alias reaches the
                // caller as KeyProviderException rather than as null.
                throw KeyProviderException.CryptException("No alias found");
            }
        }
        catch(IOException | NoSuchAlgorithmException | UnrecoverableEntryException | CertificateException | KeyStoreException e) {
            Log.e(TAG, e.getMessage());
            return null;
        }

        return keyPair;
    }

    public boolean hasKeyForAlias(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KEYSTORE_TYPE);
            keyStore.load(null);

            return keyStore.containsAlias(alias);
        } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
            Log.e(TAG, e.getMessage());
        }
        // Reached only after an exception, so a keystore failure reports the alias as present.
        return true;
    }
}
