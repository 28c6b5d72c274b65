package se.meldenia.scanandpay.util.secure.crypt;

/**
 * The 16 here must equal the AES block size, or IvParameterSpec is rejected at init.
 */
public class DefaultCryptoProviderConstants {

    // Initial vector should be of the same size as the block size for AES.
    public static final int IV_LENGTH = 16;
}
