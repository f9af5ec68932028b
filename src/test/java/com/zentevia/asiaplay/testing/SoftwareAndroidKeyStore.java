/*
 * Registers a software JCA provider under the name "AndroidKeyStore" whose two services share one
 * static key map: the AES key generator writes each new key there under its spec's alias, and the
 * KeyStore reads, lists and deletes from that same map. install must run before
 * KeyStore.getInstance("AndroidKeyStore") or KeyGenerator.getInstance("AES", "AndroidKeyStore")
 * can find it, and the generator must be initialised with a KeyGenParameterSpec before it
 * generates. Keys live for the whole JVM, so every test class in the process sees the aliases
 * earlier ones made until they are deleted.
 */
package com.zentevia.asiaplay.testing;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Test-only stand-in for the device's "AndroidKeyStore" provider, which Robolectric lacks: AES keys
 * made from a KeyGenParameterSpec are kept in memory under their alias. The app's code encrypts with
 * them through the JDK's own AES/GCM, so what it stores stays encrypted as on a device.
 */
public final class SoftwareAndroidKeyStore extends Provider {
    /**
     * Static so the generator and any number of Store instances see the same entries; a concurrent
     * map, since keys can be made and read from more than one thread.
     */
    private static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    private SoftwareAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "software AndroidKeyStore for tests");
        // JCA finds each service by its "Type.Algorithm" key and instantiates the named class
        // reflectively, which is why both nested classes are public, static and have no-arg
        // constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Registers the provider once per JVM. */
    public static void install() {
        // The check by name makes a second install a no-op; addProvider appends at the lowest
        // priority, so only lookups naming "AndroidKeyStore" reach this provider.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new SoftwareAndroidKeyStore());
        }
    }

    public static final class AesGenerator extends KeyGeneratorSpi {
        private KeyGenParameterSpec spec;
        private SecureRandom random = new SecureRandom();

        @Override
        protected void engineInit(SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // A spec of any other type fails here with ClassCastException; a null random keeps the
            // default SecureRandom.
            spec = (KeyGenParameterSpec) params;
            if (random != null) {
                this.random = random;
            }
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            throw new IllegalStateException("AndroidKeyStore keys need a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            // The spec gives the size in bits, so a 256-bit spec yields 32 random bytes; without a
            // prior init, spec is null and this throws NullPointerException.
            byte[] bytes = new byte[spec.getKeySize() / 8];
            random.nextBytes(bytes);
            SecretKey key = new SecretKeySpec(bytes, "AES");
            // Generating again under an alias already in use replaces the earlier key.
            KEYS.put(spec.getKeystoreAlias(), key);
            return key;
        }
    }

    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // The password is ignored, and an unknown alias gives null.
            return KEYS.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Only secret keys fit the map; any other key type fails this cast.
            KEYS.put(alias, (SecretKey) key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            KEYS.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            return Collections.enumeration(KEYS.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return KEYS.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return KEYS.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this answers the same as engineContainsAlias.
            return KEYS.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        /**
         * Nothing is written out, so keys last only while the JVM runs.
         */
        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        /**
         * Doing nothing lets load(null) succeed, as the app calls it before reading keys.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }
}
