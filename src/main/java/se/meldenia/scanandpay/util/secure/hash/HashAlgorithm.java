/*
 * Maps each listed algorithm to a new Spongy Castle digest. Digests hold state while hashing, so
 * handing out a fresh one on each call keeps separate hashes apart.
 */
package se.meldenia.scanandpay.util.secure.hash;

import org.spongycastle.crypto.Digest;
import org.spongycastle.crypto.digests.SHA1Digest;
import org.spongycastle.crypto.digests.SHA224Digest;
import org.spongycastle.crypto.digests.SHA256Digest;
import org.spongycastle.crypto.digests.SHA512Digest;

/**
 * Digest algorithms for HashProvider; each call to digestAlgorithm gives a fresh digest.
 */
public enum HashAlgorithm {
    SHA1,
    SHA224,
    SHA256,
    SHA512;

    public Digest digestAlgorithm() {
        switch (this) {
            case SHA1:
                return new SHA1Digest();
            case SHA224:
                return new SHA224Digest();
            case SHA512:
                return new SHA512Digest();
            default:
                // SHA256 has no case of its own and is served by this default branch.
                return new SHA256Digest();
        }
    }
}
