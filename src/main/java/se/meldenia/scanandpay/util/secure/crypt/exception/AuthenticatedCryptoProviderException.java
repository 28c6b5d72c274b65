/*
 * Checked exception carrying only a message, declared by CryptoProvider's performCryptOperation
 * signatures.
 */
package se.meldenia.scanandpay.util.secure.crypt.exception;

public class AuthenticatedCryptoProviderException extends Exception {

    public AuthenticatedCryptoProviderException(String message) {
        super(message);
    }
}
