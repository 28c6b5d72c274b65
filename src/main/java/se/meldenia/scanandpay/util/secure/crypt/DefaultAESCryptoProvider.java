/*
 * Encrypts and decrypts with AES in CBC mode with PKCS7 padding through the SpongyCastle provider.
 * With no iv given, encryption draws a random 16-byte iv and appends it to the ciphertext, and
 * decryption splits the last 16 bytes off as the iv. Output of the null-iv encrypt path can
 * therefore go straight into the null-iv decrypt path. Each JCA failure in the operation is
 * rethrown as CryptoProviderException.
 */
package se.meldenia.scanandpay.util.secure.crypt;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.pqc.math.linearalgebra.ByteUtils;

import se.meldenia.scanandpay.util.secure.crypt.exception.CryptoProviderException;

public class DefaultAESCryptoProvider extends CryptoProvider {

    private static final String ALGORITHM = "AES";
    private static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";

    public DefaultAESCryptoProvider() {
        // Registers the SpongyCastle provider so that Cipher.getInstance(..., "SC") can find it;
        // Security.addProvider only returns -1 when a provider of that name is already installed.
        Security.addProvider(new BouncyCastleProvider());
    }

    @Override
    public byte[] performCryptOperation(byte[] value, CryptOperation operation, byte[] key, byte[] iv) throws CryptoProviderException {
        byte[] operationResult;
        boolean prependIv = false;

        if (value == null || key == null) {
            throw CryptoProviderException.CryptException("Both value and key needs to be non null");
        }

        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(key, ALGORITHM);

            // Retrieve cipher.
            Cipher aesCipher = Cipher.getInstance(TRANSFORMATION, "SC");

            // Without a given iv, take it from the end of the input when decrypting or generate one when encrypting.
            if (iv == null && operation == CryptOperation.DECRYPT) {
                // The iv sits after the ciphertext: a 48-byte input gives cip_len 32, the iv is
                // bytes 32..47 and the ciphertext is bytes 0..31.
                int cip_len = value.length - 16;
                byte[] iv_t = ByteUtils.subArray(value, cip_len, value.length);
                iv = iv_t;
                value = ByteUtils.subArray(value, 0, cip_len);
            } else if (iv == null && operation == CryptOperation.ENCRYPT) {
                prependIv = true;

                iv = new byte[DefaultCryptoProviderConstants.IV_LENGTH];
                SecureRandom secureRandom = new SecureRandom();
                secureRandom.nextBytes(iv);
            }

            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            // Initialize chipher
            aesCipher.init(operation.operation(), secretKeySpec, ivParameterSpec);

            // Perform operation
            operationResult = aesCipher.doFinal(value);

            // If we generated the iv append it to the result.
            if (prependIv) {
                // The layout is ciphertext then iv; a 20-byte plaintext pads to 32 bytes, so the
                // result is 48 bytes.
                operationResult = ByteUtils.concatenate(operationResult, iv);
            }
        } catch (NoSuchPaddingException | NoSuchAlgorithmException | NoSuchProviderException | BadPaddingException | IllegalBlockSizeException | InvalidKeyException | InvalidAlgorithmParameterException e) {
            // Only the message is kept; the original exception type and stack trace are dropped.
            throw CryptoProviderException.CryptException(e.getMessage());
        }

        return operationResult;
    }
}
