/*
 * Checked exception for crypt failures; the CryptException factory adds the prefix
 * "CryptException: " and throws the exception itself.
 */
package se.meldenia.scanandpay.util.secure.crypt.exception;

public class CryptoProviderException extends Exception {

    public CryptoProviderException(String message) {
        super(message);
    }

    public static CryptoProviderException CryptException(String message) throws CryptoProviderException {
        throw new CryptoProviderException("CryptException: " + message);
    }
}
