/*
 * Contract for plain digests and keyed HMACs, each chosen by a HashAlgorithm and returned as raw
 * bytes.
 */
package se.meldenia.scanandpay.util.secure.hash;

public abstract class HashProvider {
    public abstract byte[] calculateHMAC(HashAlgorithm hashAlgorithm, byte[] hashTarget, byte[] hashKey);

    public abstract byte[] calculateHash(HashAlgorithm hashAlgorithm, byte[] hashTarget);
}
