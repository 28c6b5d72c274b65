/*
 * Maps the two crypt directions to javax.crypto Cipher mode constants, which operation() hands to
 * Cipher.init in the AES provider.
 */
package se.meldenia.scanandpay.util.secure.crypt;

import javax.crypto.Cipher;

public enum CryptOperation {
    ENCRYPT,
    DECRYPT;

    public int operation() {
        int operation = 0;
        switch (this) {
            case ENCRYPT: operation = Cipher.ENCRYPT_MODE; break;
            case DECRYPT: operation = Cipher.DECRYPT_MODE; break;
        }
        return operation;
    }
}
