/*
 * Checked exception for key-provider errors; CryptException never returns, as it always throws a
 * new instance whose message is prefixed with "CryptException: ".
 */
package se.meldenia.scanandpay.util.secure.key.exception;

public class KeyProviderException extends Exception {

    public KeyProviderException(String message) {
        super(message);
    }

    public static KeyProviderException CryptException(String endMessage) throws KeyProviderException {

        throw new KeyProviderException("CryptException: " + endMessage);
    }

}
