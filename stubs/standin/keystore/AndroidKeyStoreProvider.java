// Stand-in (not the platform's code): the device's Android Keystore, for running the app on this machine. Its keys
// are held in memory for the life of the JVM; not the real key store.
package standin.keystore;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * The provider "AndroidKeyStore": a KeyStore "AndroidKeyStore" that gives the AES key kept under an alias (null for
 * none), and a KeyGenerator "AES" that, initialised with a KeyGenParameterSpec, makes a 256-bit AES key and keeps it
 * under the spec's alias. The keys are plain JDK keys, so the JDK's own ciphers use them. The spec is read by
 * reflection: it comes from the app's class loader, this provider from the system one.
 */
public final class AndroidKeyStoreProvider extends Provider {
    /** Alias to key, for the life of the JVM. */
    static final Map<String, SecretKey> KEYS = new ConcurrentHashMap<>();

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "Stand-in of the device's Android Keystore: keys in memory");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", Generator.class.getName());
    }

    /** load(null), getKey (null for none) and containsAlias; the rest is not there. */
    public static final class Store extends KeyStoreSpi {
        @Override public void engineLoad(InputStream stream, char[] password) {
            if (stream != null) throw none();
        }
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public Enumeration<String> engineAliases() { throw none(); }
        @Override public int engineSize() { throw none(); }
        @Override public boolean engineIsKeyEntry(String alias) { throw none(); }
        @Override public boolean engineIsCertificateEntry(String alias) { throw none(); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { throw none(); }
        @Override public Certificate engineGetCertificate(String alias) { throw none(); }
        @Override public String engineGetCertificateAlias(Certificate cert) { throw none(); }
        @Override public Date engineGetCreationDate(String alias) { throw none(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw none(); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw none(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw none(); }
        @Override public void engineDeleteEntry(String alias) { throw none(); }
        @Override public void engineStore(OutputStream stream, char[] password) { throw none(); }

        private static UnsupportedOperationException none() {
            return new UnsupportedOperationException("not in the Android Keystore stand-in");
        }
    }

    /** Takes the alias from the KeyGenParameterSpec; makes the key with the JDK's AES key generator. */
    public static final class Generator extends KeyGeneratorSpi {
        private String alias;

        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom random) {
            try {
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("not a KeyGenParameterSpec: " + spec, e);
            }
        }
        @Override protected void engineInit(SecureRandom random) { throw new UnsupportedOperationException("a KeyGenParameterSpec is needed"); }
        @Override protected void engineInit(int keySize, SecureRandom random) { throw new UnsupportedOperationException("a KeyGenParameterSpec is needed"); }

        @Override protected SecretKey engineGenerateKey() {
            if (alias == null) throw new IllegalStateException("not initialised");
            try {
                KeyGenerator jdk = KeyGenerator.getInstance("AES", "SunJCE");
                jdk.init(256);
                SecretKey key = jdk.generateKey();
                KEYS.put(alias, key);
                return key;
            } catch (java.security.GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
