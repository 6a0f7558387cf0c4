/*
 * Registers a JCA provider named AndroidKeyStore whose key store and AES key generator both work
 * on one static in-memory PKCS12 store, so code that asks the platform keystore for a key can run
 * under Robolectric. install creates the store and the provider once. AesGen makes an AES key and
 * files it under the spec's alias, and Spi later reads, lists and deletes entries there, so a key
 * generated once is found again by its alias. Every entry uses an empty password, whatever the
 * caller passes.
 */
package com.syretra.lanrenjob;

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
import java.util.Date;
import java.util.Enumeration;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Robolectric has no "AndroidKeyStore" JCA provider, which androidx.security-crypto (MasterKey, Tink) needs.
 * This test-only stand-in keeps AES keys in an in-memory PKCS12 key store.
 */
public final class FakeAndroidKeyStore {
    /**
     * Shared by install, Spi and AesGen; created on the first install and kept for the rest of the
     * JVM, even after the provider is removed.
     */
    private static KeyStore store;

    private FakeAndroidKeyStore() {}

    public static synchronized void install() throws Exception {
        if (store == null) {
            store = KeyStore.getInstance("PKCS12");
            // Loading with a null stream yields an empty store; without this load, every call on
            // the store throws.
            store.load(null, null);
        }
        // Registering only when absent keeps repeated installs from adding a second provider.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Provider p = new Provider("AndroidKeyStore", "1.0", "in-memory stand-in for tests") {};
            // The provider names Spi and AesGen by class name, so the JCA creates them itself, and
            // both must stay public with no-argument constructors.
            p.put("KeyStore.AndroidKeyStore", Spi.class.getName());
            p.put("KeyGenerator.AES", AesGen.class.getName());
            // addProvider puts the provider last in preference, so plain AES lookups still get the
            // JDK's generator and only lookups that name this provider reach AesGen.
            Security.addProvider(p);
        }
    }

    public static class Spi extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            // The caller's password is ignored; checked failures from the backing store come back
            // as IllegalStateException.
            try { return store.getKey(alias, new char[0]); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        /**
         * No certificates are kept, so chain and certificate lookups always return null.
         */
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The creation date is not stored; each call reports the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            try { store.setKeyEntry(alias, key, new char[0], chain); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) {
            try { store.deleteEntry(alias); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public Enumeration<String> engineAliases() {
            try { return store.aliases(); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public boolean engineContainsAlias(String alias) {
            try { return store.containsAlias(alias); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public int engineSize() {
            try { return store.size(); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        /**
         * Only key entries are ever added, so any known alias counts as a key entry.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is persisted: load and store do nothing, and the keys live only in memory.
         */
        @Override public void engineStore(OutputStream stream, char[] password) {}
        @Override public void engineLoad(InputStream stream, char[] password) {}
    }

    public static class AesGen extends KeyGeneratorSpi {
        /**
         * Set by the spec-taking init, which must run before engineGenerateKey; the other two
         * inits throw.
         */
        private KeyGenParameterSpec spec;

        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }
        /**
         * Any spec other than a KeyGenParameterSpec fails here with ClassCastException.
         */
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) { spec = (KeyGenParameterSpec) params; }
        @Override protected void engineInit(int keysize, SecureRandom random) { throw new UnsupportedOperationException("needs a KeyGenParameterSpec"); }

        @Override protected SecretKey engineGenerateKey() {
            try {
                // Asks SunJCE by name so the JDK's own AES generator does the work instead of this
                // class.
                KeyGenerator gen = KeyGenerator.getInstance("AES", "SunJCE");
                // A non-positive key size from the spec means none was set, and 256 bits is used
                // instead.
                gen.init(spec.getKeySize() > 0 ? spec.getKeySize() : 256);
                SecretKey key = gen.generateKey();
                // Filing the key under the spec's alias is what lets a later KeyStore lookup of
                // that alias return the same key.
                store.setKeyEntry(spec.getKeystoreAlias(), key, new char[0], null);
                return key;
            } catch (Exception e) {
                // If init never ran, spec is null, and the resulting NullPointerException also
                // comes out wrapped here.
                throw new IllegalStateException(e);
            }
        }
    }
}
