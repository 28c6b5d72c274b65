/*
 * Enumerates certificate and key kinds; toString swaps underscores for spaces, so X509_CRL prints
 * as "X509 CRL".
 */
package se.meldenia.scanandpay.util.secure.certificate;

public enum CertificateType {
    CERTIFICATE,
    X509_CRL,
    TRUSTED_CERTIFICATE,
    RSA_PRIVATE_KEY,
    DSA_PRIVATE_KEY,
    EC_PRIVATE_KEY,
    PUBLIC_KEY,
    ATTRIBUTE_CERTIFICATE,
    CERTIFICATE_REQUEST,
    PKCS7;

    @Override
    public String toString() {
        return name().replace("_", " ");
    }
}
