/*
 * Contract for asymmetric crypt operations, where the KeyPair supplies whichever half the
 * requested operation needs.
 */
package se.meldenia.scanandpay.util.secure.crypt;

import java.security.KeyPair;

import se.meldenia.scanandpay.util.secure.crypt.exception.CryptoProviderException;

public abstract class RSACryptoProvider {

    public abstract byte[] performCryptOperation(KeyPair keyPair, byte[] value, CryptOperation operation) throws CryptoProviderException;
}
