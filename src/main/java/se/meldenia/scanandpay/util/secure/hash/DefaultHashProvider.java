package se.meldenia.scanandpay.util.secure.hash;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.macs.HMac;
import org.spongycastle.crypto.params.KeyParameter;

/**
 * HMAC and plain digests via SpongyCastle; the output length equals the chosen digest's size.
 */
public class DefaultHashProvider extends HashProvider {

    @Override
    public byte[] calculateHMAC(HashAlgorithm hashAlgorithm, byte[] hashTarget, byte[] hashKey) {
        Digest digest = hashAlgorithm.digestAlgorithm();
        digest.doFinal(new byte[digest.getDigestSize()], 0);

        // Initialize the hmac with the correct algorithm and a the hash key.
        HMac hmac = new HMac(digest);
        hmac.init(new KeyParameter(hashKey));

        // Update the hmac with all bytes and force it to make a final hash.
        hmac.update(hashTarget, 0, hashTarget.length); // hash our own data with our hash key
        // The HMac output size equals the digest size, so this buffer fits exactly; SHA-256 would
        // give 32 bytes.
        byte[] results = new byte[digest.getDigestSize()];
        hmac.doFinal(results, 0);

        return results;
    }

    @Override
    public byte[] calculateHash(HashAlgorithm hashAlgorithm, byte[] hashTarget) {
        Digest digest = hashAlgorithm.digestAlgorithm();
        byte[] computedDigest = new byte[digest.getDigestSize()];

        // A null hashTarget throws NullPointerException; an empty array hashes normally.
        digest.update(hashTarget, 0, hashTarget.length);
        digest.doFinal(computedDigest, 0);
        return computedDigest;
    }
}
