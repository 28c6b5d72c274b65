/*
 * Base for symmetric crypt providers, where a subclass implements the four-argument operation and
 * the shorter overload forwards to it.
 */
package se.meldenia.scanandpay.util.secure.crypt;

import se.meldenia.scanandpay.util.secure.crypt.exception.AuthenticatedCryptoProviderException;
import se.meldenia.scanandpay.util.secure.crypt.exception.CryptoProviderException;

public abstract class CryptoProvider {

    public byte[] performCryptOperation(byte[] value, CryptOperation operation, byte[] key) throws CryptoProviderException, AuthenticatedCryptoProviderException {
        // A null iv leaves the choice to the subclass: the AES provider then generates one on
        // encrypt and reads the trailing 16 bytes on decrypt.
        return performCryptOperation(value, operation, key, null);
    }

    public abstract byte[] performCryptOperation(byte[] value, CryptOperation operation, byte[] key, byte[] iv) throws CryptoProviderException, AuthenticatedCryptoProviderException ;
}
