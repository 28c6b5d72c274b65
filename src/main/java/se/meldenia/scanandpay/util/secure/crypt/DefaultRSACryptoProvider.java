/*
 * Performs RSA with PKCS#1 v1.5 padding: encryption uses the pair's public key and decryption its
 * private key, so one KeyPair from RSAKeyProvider serves both directions. Each call builds and
 * initializes a fresh Cipher, and failures are logged and then rethrown as
 * CryptoProviderException.
 */
package se.meldenia.scanandpay.util.secure.crypt;

import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import se.meldenia.scanandpay.util.secure.crypt.exception.CryptoProviderException;

/**
 * Errors are thrown as CryptoProviderException, so a failed operation never yields a result.
 */
public class DefaultRSACryptoProvider extends RSACryptoProvider {
    private static final String TAG = DefaultRSACryptoProvider.class.getSimpleName();

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    @Override
    public byte[] performCryptOperation(KeyPair keyPair, byte[] value, CryptOperation operation) throws CryptoProviderException {
        byte[] returnBytes;
        try{
            Cipher aesCipher = Cipher.getInstance(TRANSFORMATION);
            switch (operation) {
                case ENCRYPT:
                    aesCipher.init(Cipher.ENCRYPT_MODE, keyPair.getPublic());
                    break;
                case DECRYPT:
                    aesCipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
                    break;
            }
            // PKCS#1 v1.5 limits the input to the modulus length minus 11 bytes, e.g. 245 bytes
            // for a 2048-bit key, so longer input makes doFinal throw.
            returnBytes = aesCipher.doFinal(value);
        } catch (IllegalBlockSizeException | NoSuchPaddingException | InvalidKeyException | NoSuchAlgorithmException | BadPaddingException e) {
            Log.e(TAG, e.getMessage());
            throw CryptoProviderException.CryptException(e.getMessage());
        }
        return returnBytes;
    }
}
