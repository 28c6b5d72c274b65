/*
 * Registers a JCA provider named AndroidKeyStore that serves a KeyStore and an RSA
 * KeyPairGenerator, both backed by one shared in-memory map. A generator initialized with a
 * KeyGenParameterSpec records its alias and stores each pair it creates under that alias. The
 * store then reads from the same map: private keys from getKey, public keys wrapped as
 * certificates. Entries enter only through generation and stay in the object for the whole JVM,
 * across tests, until deleted.
 */
package se.meldenia.scanandpay.util

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration

/**
 * Test-only "AndroidKeyStore" provider: the JVM under Robolectric has no Android keystore, so this
 * one keeps RSA key pairs in memory under the alias of their KeyGenParameterSpec.
 */
object TestAndroidKeyStore {
    /**
     * Shared by every Store and Generator the provider instantiates; JCA builds these by class
     * name, so they cannot be handed state any other way.
     */
    private val pairs = mutableMapOf<String, KeyPair>()

    fun install() {
        // Checking first keeps repeated install calls from each test's setUp from adding anything
        // twice.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(object : Provider("AndroidKeyStore", "1.0", "in-memory test keystore") {
                init {
                    // The values are class names, so both classes need public no-argument
                    // constructors for JCA to create them.
                    put("KeyStore.AndroidKeyStore", Store::class.java.name)
                    put("KeyPairGenerator.RSA", Generator::class.java.name)
                }
            })
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * Returns only the private half; an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = pairs[alias]?.private
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            engineGetCertificate(alias)?.let { arrayOf(it) }
        override fun engineGetCertificate(alias: String): Certificate? = pairs[alias]?.public?.let { PublicKeyCertificate(it) }
        /**
         * No creation time is kept, so any existing alias reports the current time.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (pairs.containsKey(alias)) Date() else null
        /**
         * Imports are refused; entries arrive only through Generator.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            pairs.remove(alias)
        }
        /**
         * Copies the keys first, so the enumeration does not see later changes to the map.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(pairs.keys.toList())
        override fun engineContainsAlias(alias: String): Boolean = pairs.containsKey(alias)
        override fun engineSize(): Int = pairs.size
        override fun engineIsKeyEntry(alias: String): Boolean = pairs.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        /**
         * Matches by public-key equality and returns the first alias whose pair holds that key.
         */
        override fun engineGetCertificateAlias(cert: Certificate): String? =
            pairs.entries.firstOrNull { it.value.public == cert.publicKey }?.key
        /**
         * Nothing is persisted or read. Load with any stream or password leaves the map as it is,
         * so KeyStore.load(null) succeeds.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    class Generator : KeyPairGeneratorSpi() {
        /**
         * Stays null until initialize is given a spec; a pair generated before then is returned
         * but not stored.
         */
        private var alias: String? = null

        /**
         * The key size is ignored; generateKeyPair always makes 2048-bit keys.
         */
        override fun initialize(keysize: Int, random: SecureRandom?) = Unit
        override fun initialize(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // Any spec other than KeyGenParameterSpec throws ClassCastException.
            alias = (params as KeyGenParameterSpec).keystoreAlias
        }

        override fun generateKeyPair(): KeyPair {
            // Asks the JDK's SunRsaSign provider by name, so the request never comes back to this
            // provider's own RSA generator.
            val pair = KeyPairGenerator.getInstance("RSA", "SunRsaSign").apply { initialize(2048) }.generateKeyPair()
            // Generating again under the same alias replaces the earlier pair.
            alias?.let { pairs[it] = pair }
            return pair
        }
    }

    /**
     * Carries only the public key, which is what KeyStore getCertificate(alias).publicKey needs.
     */
    private class PublicKeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String) = Unit
        override fun toString(): String = "test certificate"
        override fun getPublicKey(): PublicKey = key
    }
}
