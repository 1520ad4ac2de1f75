/*
 * Keeps a client certificate in a PIN-protected data vault and shares it with other client apps
 * through Federation. setParameters must run first: it fills the static state (context, app id,
 * params, password policy, logger) and loads the embedded child provider whose class name comes
 * from manifest meta-data. initialize reports completion at once when a vault exists; otherwise it
 * opens FederationProviderActivity to ask for the PIN, and that UI calls downloadCertificate.
 * downloadCertificate creates a new vault and gets the certificate either from another app or from
 * the child provider. storeCertificate repacks it into a PKCS12 key store and saves it, and only
 * then are the UI listener and the caller's listener told of success.
 */
package com.sap.smp.client.android.federationprovider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.sap.smp.client.android.certificateprovider.CertificateProvider;
import com.sap.smp.client.android.certificateprovider.CertificateProviderException;
import com.sap.smp.client.android.certificateprovider.CertificateProviderListener;
import com.sap.smp.client.android.certificateprovider.CertificateProviderListenerPlus;
import com.sap.smp.client.android.federation.Certificate;
import com.sap.smp.client.android.federation.Federation;
import com.sap.smp.client.android.federation.FederationErrorObject;
import com.sap.smp.client.android.federation.SSOPasscodeHelper;
import com.sap.smp.client.supportability.ClientLogDestination;
import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogManager;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sybase.persistence.DataVault;
import com.sybase.persistence.DataVaultException;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.X509KeyManager;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.impl.DeferredObject;

public class FederationProvider implements CertificateProvider {
    // Bundle key names
    static final String BUNDLE_KEY_PW = "BUNDLE_SSO_PW";
    /**
     * These static fields are shared by all instances; setParameters and initialize set them, and
     * the static download methods, which have no instance, read them.
     */
    private static Context ctx;
    private static String appId;
    /**
     * Null when the parameters hold no policy keys; it is passed as it is to createDataVault.
     */
    private static DataVault.DVPasswordPolicy policy;
    /**
     * The caller's listener from initialize; it is set only when the listener is a
     * CertificateProviderListenerPlus.
     */
    private static CertificateProviderListenerPlus provListener;
    /**
     * The embedded provider that fetches the certificate; it stays null when no class name is
     * configured or loading fails.
     */
    private static CertificateProvider childProv;
    /**
     * Raw parameters from setParameters; they are forwarded to the child provider and copied into
     * the map given to initializationComplete.
     */
    private static Map<Object, Object> params;
    // SSO pin code used to access the data vault
    private static String dataVaultPin;
    /**
     * Federation singleton, initialised with the context in setParameters and null before that.
     */
    private static Federation federation;
    private static ClientLogger logger;
    private static String LOG_TAG = FederationProvider.class.getName();
    /**
     * Parameter value used as the manifest meta-data key that holds the child provider's class
     * name.
     */
    private String childProvName;

    /**
     * Error indicators; the ordinal is used as error code
     */
    public enum FederationError {
        NO_PARAMS("Provider haven't got the necessary parameters. Call 'setParameters' first!"),
        INCOMPLETE_PARAMS("Incomplete configuration!"),
        NO_PROV_CLASS("Provider class isn't found!"),
        NO_PROV_INST("No provider instance!");

        private String msg;
        FederationError(String message) { this.msg = message; }
        String msg() { return this.msg; }
    }

    // Intent extra names
    static final String EXTRA_CALLED_FROM_FEDERATION_PROVIDER = ".calledFromFederationProvider";
    /**
     * Added to the intent only when a PIN is already known.
     */
    static final String EXTRA_DATA_VAULT_PIN_CODE = ".dataVaultPinCode";
    // Parameter keys
    public static final String ANDROID_FEDERATION_EMBEDDED_CERTIFICATE_PROVIDER = "federated_certificate";
    /**
     * Key under which setParameters reads an optional PIN and under which the PIN is added to the
     * map passed to initializationComplete.
     */
    public static final String  ANDROID_FEDERATION_DATAVAULT_PASS =  "federation_datavault_pass";



    /**
     * Settings for DataVault password policy
     */
    public enum ANDROID_FEDERATION_POLICY_DETAILS {
        /**
         * Constant names are matched literally against parameter keys in setParameters, so a key
         * must be spelled exactly like the constant.
         */
        expirationDays,
        hasDigits,
        hasLowerCaseLetters,
        hasSpecialLetters,
        hasUpperCaseLetters,
        defaultAllowed,
        lockTimeout,
        minLength,
        minUniqueChars,
        retryLimit
    }

    /**
     * Receives the outcome of downloadCertificate: onSuccess after the certificate is stored, and
     * onError with a message plus the causing throwable when there is one.
     */
    public static abstract class FederationProviderResponseListener {

        public abstract void onSuccess();

        public abstract void onError(String message, Throwable throwable);
        public abstract void onError(String message);
    }

    /**
     * Reports a configuration error in three ways: a log entry, the listener's failure callback
     * with code 0, and an exception whose code is the enum ordinal (INCOMPLETE_PARAMS gives 1).
     */
    private void logAndThrow(FederationError e, CertificateProviderListener certListener) throws CertificateProviderException {
        logger.logError(e.msg());
        certListener.onGetCertificateFailure(0, e.msg());
        throw new CertificateProviderException(e.ordinal(), e.msg());
    }

    /**
     * Deletes the data vault and the stored certificate, also in other client apps.
     * resetCompleted is resolved once the certificate is deleted in the other apps.
     */
    static void resetSSOPin(final Deferred resetCompleted) {
        // Delete data vault and stored certificate, delete certificate in other apps as well
        federation.deleteDataVault();
        // childProv must be set here, because this call is not guarded by a null check.
        childProv.deleteStoredCertificate();
        // resetCompleted resolves with null once client deletion is done. If groupPromise fails
        // instead, resetCompleted is rejected with the failure.
        Deferred groupPromise = new DeferredObject();
        groupPromise.promise().done(new DoneCallback() {
            @Override
            public void onDone(Object o) {
                resetCompleted.resolve(null);
            }
        }).fail(new FailCallback() {
            @Override
            public void onFail(Object o) {
                resetCompleted.reject(o);
            }
        });
        federation.deleteCertificateInClients(groupPromise);
    }



    /**
     * Entry point from the PIN UI. The PIN is kept statically so later getStoredCertificate calls
     * can open the vault, and the new vault is created before any fetch. A DataVaultException
     * therefore means no fetch is started, and neither exception type propagates to the UI.
     */
    static void downloadCertificate(final String pin, final boolean getFromOthers, final FederationProviderResponseListener federationProviderResponseListener) {
        FederationProvider.dataVaultPin = pin;
        try {
            // Clear previous error messages
            FederationProviderActivity.clearErrorMessage(ctx);
            // Create an empty, new data vault
            Federation.getInstance().createDataVault(pin, policy);
            // true takes the certificate from another client app; false runs the embedded child
            // provider.
            if (getFromOthers) {
                getCertificateFromOtherApp(pin, provListener, federationProviderResponseListener);
            } else {
                downloadCertificate(provListener, pin, federationProviderResponseListener);
            }
        } catch (CertificateProviderException ex) {
            // Logged and reported to the response listener.
            logger.logError(ex.getLocalizedMessage(), ex);
            federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
        } catch (DataVaultException ex) {
            // Vault creation errors go to the response listener without a log entry.
            federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
        }
    }

    /**
     * Passes the stored params to the child provider and then waits for its callbacks. Each
     * success path reads the certificate the child stored, removes it from the child, stores it in
     * the vault and in other apps (store = true), and then reports success: first to the UI
     * listener, then to the caller's listener. A CertificateProviderListenerPlus gets a map of the
     * serializable params plus the PIN.
     */
    private static void downloadCertificate(final CertificateProviderListener provListener,
                                            final String pin, final FederationProviderResponseListener federationProviderResponseListener) throws CertificateProviderException {
        if (childProv != null) {
            // Init SSO's provider with parameters from setParameters method
            childProv.setParameters(params);
            childProv.initialize(new CertificateProviderListenerPlus() {
                @Override
                public void initializationComplete() {
                    // Get the certificate and store in data vault as well
                    X509KeyManager certKeys = childProv.getStoredCertificate();
                    // The copy in the child is deleted right after reading, so the certificate
                    // stays in the federation vault rather than with the child provider.
                    childProv.deleteStoredCertificate();
                    // When storeCertificate returns false it has already called onError, so the
                    // caller's listener is not notified here.
                    if (!storeCertificate(pin, certKeys, true, federationProviderResponseListener)) return;
                    if (provListener instanceof CertificateProviderListenerPlus) {
                        Map<Object, Object> providerParams = createProviderParams(params);
                        providerParams.put(ANDROID_FEDERATION_DATAVAULT_PASS, pin);
                        federationProviderResponseListener.onSuccess();
                        ((CertificateProviderListenerPlus) provListener).initializationComplete(providerParams);
                    } else {
                        federationProviderResponseListener.onSuccess();
                        provListener.initializationComplete();
                    }
                }

                @Override
                public void initializationComplete(final Map<Object, Object> dictionary) {
                    // Get the certificate and store in data vault as well
                    X509KeyManager certKeys = childProv.getStoredCertificate();
                    childProv.deleteStoredCertificate();
                    if (!storeCertificate(pin, certKeys, true, federationProviderResponseListener)) return;
                    if (provListener instanceof CertificateProviderListenerPlus) {
                        // Adds the stored params to the child's dictionary, and the stored values
                        // win on equal keys; this changes the map the child passed in.
                        dictionary.putAll(params);
                        Map<Object, Object> providerParams = createProviderParams(dictionary);
                        providerParams.put(ANDROID_FEDERATION_DATAVAULT_PASS, pin);
                        federationProviderResponseListener.onSuccess();
                        ((CertificateProviderListenerPlus) provListener).initializationComplete(providerParams);
                    } else {
                        federationProviderResponseListener.onSuccess();
                        provListener.initializationComplete();
                    }

                }

                @Override
                public void onGetCertificateSuccess(X509KeyManager keyManager) {
                    // Reads the certificate back from the child's store, the same way as the
                    // initializationComplete paths.
                    X509KeyManager certKeys = childProv.getStoredCertificate();
                    childProv.deleteStoredCertificate();
                    if (!storeCertificate(pin, certKeys, true, federationProviderResponseListener)) return;
                    if (provListener instanceof CertificateProviderListenerPlus) {
                        Map<Object, Object> providerParams = createProviderParams(FederationProvider.params);
                        providerParams.put(ANDROID_FEDERATION_DATAVAULT_PASS, pin);
                        federationProviderResponseListener.onSuccess();
                        ((CertificateProviderListenerPlus) provListener).initializationComplete(providerParams);
                    } else {
                        federationProviderResponseListener.onSuccess();
                        provListener.initializationComplete();
                    }
                }

                @Override
                public void initializationFailed(int errorCode, String errorMessage) {
                    // Logged, then both listeners are notified.
                    logger.logError("Embedded provider initialization failed with error code: "
                            + errorCode + "and message: " + errorMessage);
                    // The caller's listener is told before the UI listener; no certificate is
                    // stored, although the empty vault created earlier remains.
                    provListener.initializationFailed(errorCode, errorMessage);
                    federationProviderResponseListener.onError(errorMessage);
                }

                @Override
                public void onGetCertificateFailure(int errorCode, String errorMessage) {
                    provListener.onGetCertificateFailure(errorCode, errorMessage);
                    federationProviderResponseListener.onError(errorMessage);
                }

                @Override
                public void showUI(Object data) throws CertificateProviderException {
                    // UI requests from the child go unchanged to the caller's listener.
                    provListener.showUI(data);
                }
            });
        } else {
            // Reached when no child provider was loaded, either because no name was configured or
            // because loading failed.
            federationProviderResponseListener.onError(FederationError.NO_PROV_CLASS.msg());
        }

    }

    /**
     * store = false, so a certificate received from another app is saved only in the local vault.
     * A result without key store or password is reported as an error.
     */
    private static void getCertificateFromOtherApp(final String pin, final CertificateProviderListener provListener,
                                                   final FederationProviderResponseListener federationProviderResponseListener) {
        // Federation's promise carries a Certificate (key store and password) on success or a
        // FederationErrorObject on failure, and either outcome ends at the response listener.
        federation.getCertificateFromClient(pin).promise().done(new DoneCallback<Certificate>() {
            @Override
            public void onDone(Certificate certificate) {
                if (certificate != null && certificate.keyStore != null && certificate.password != null) {
                    try {
                        // Get the key managers of the received key store
                        KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
                        // The key store password also unlocks the private keys, which matches
                        // storeCertificate using one password for both.
                        kmf.init(certificate.keyStore, certificate.password.toCharArray());

                        // Each X509KeyManager the factory returns is stored and reported in turn;
                        // a failed store returns from the callback and stops the loop.
                        for (KeyManager km : kmf.getKeyManagers()) {
                            if (km instanceof X509KeyManager) {
                                if (!storeCertificate(pin, (X509KeyManager) km, false, federationProviderResponseListener)) return;
                                if (provListener instanceof CertificateProviderListenerPlus) {
                                    // This local map shadows the static params; it holds only the
                                    // serializable values and the PIN.
                                    Map<Object, Object> params = createProviderParams(FederationProvider.params);
                                    params.put(ANDROID_FEDERATION_DATAVAULT_PASS, pin);
                                    federationProviderResponseListener.onSuccess();
                                    ((CertificateProviderListenerPlus) provListener).initializationComplete(params);
                                } else {
                                    federationProviderResponseListener.onSuccess();
                                    provListener.initializationComplete();
                                }
                            }
                        }

                    } catch (NoSuchAlgorithmException ex) {
                        logger.logError(ex.getLocalizedMessage(), ex);
                        federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
                    } catch (UnrecoverableKeyException ex) {
                        logger.logError(ex.getLocalizedMessage(), ex);
                        federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
                    } catch (KeyStoreException ex) {
                        logger.logError(ex.getLocalizedMessage(), ex);
                        federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
                    }
                } else {
                    federationProviderResponseListener.onError("Received certificate is incomplete!");
                }
            }
        }).fail(new FailCallback<FederationErrorObject>() {
            @Override
            public void onFail(FederationErrorObject result) {
                federationProviderResponseListener.onError(result.getErrorMessage());
            }
        });
    }

    /**
     * Returns true only when the vault write, and the client update when store is true, finished
     * without an exception; on false the response listener has already received onError. store is
     * true for certificates from the child provider, which are pushed to other apps.
     */
    private static boolean storeCertificate(String pin, X509KeyManager x509KeyManager, boolean store,
                                         FederationProviderResponseListener federationProviderResponseListener) {
        // No key manager means no store and an error callback.
        if (x509KeyManager == null) {
            federationProviderResponseListener.onError("No certificate received!");
            return false;
        }
        String keyType = "RSA";
        // Needs an RSA client alias; getClientAliases returns null when none matches, which is
        // reported as an error. Only the first alias and the first chain element are used.
        String[] aliases = x509KeyManager.getClientAliases(keyType, null);
        if (aliases == null || aliases.length == 0) {
            federationProviderResponseListener.onError("No RSA client certificate found!");
            return false;
        }
        String alias = aliases[0];
        X509Certificate[] retrievedCertChain = x509KeyManager.getCertificateChain(alias);
        // A null chain here throws NullPointerException, which propagates to the caller because
        // this line is outside the try block.
        X509Certificate retrievedCert = retrievedCertChain[0];
        PrivateKey privateKey = x509KeyManager.getPrivateKey(alias);

        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // A fresh random password for each stored certificate; it travels with the key store
            // inside Certificate, so the vault holds both.
            String ksPassword = generateRandomString();
            // Loading from a null stream creates an empty key store, which is required before
            // entries can be set.
            keyStore.load(null, ksPassword.toCharArray());
            keyStore.setCertificateEntry(alias, retrievedCert);
            // The alias already holds the certificate entry from the line above, so this call
            // replaces it with a private key entry that carries the full chain.
            keyStore.setKeyEntry(alias, privateKey, ksPassword.toCharArray(), retrievedCertChain);

            Certificate serviceCert = new Certificate(keyStore, ksPassword);
            // Store certificate in data vault
            federation.storeCertificateInDataVault(pin, serviceCert);
            // Store certificate in other apps as well
            if (store) {
                federation.updateCertificateInClients(pin, serviceCert);
            }
            return true;
        } catch (KeyStoreException ex) {
            logger.logError(ex.getLocalizedMessage(), ex);
            federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
        } catch (CertificateException ex) {
            logger.logError(ex.getLocalizedMessage(), ex);
            federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
        } catch (NoSuchAlgorithmException ex) {
            logger.logError(ex.getLocalizedMessage(), ex);
            federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
        } catch (IOException ex) {
            logger.logError(ex.getLocalizedMessage(), ex);
            federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
        } catch (DataVaultException | IllegalStateException ex){
            logger.logError(ex.getLocalizedMessage(), ex);
            federationProviderResponseListener.onError(ex.getLocalizedMessage(), ex);
        }
        return false;
    }

    /**
     * Only a CertificateProviderListenerPlus is handled; listeners of other types are ignored.
     * With an existing vault, completion is reported on a new thread, so this method returns
     * first. Otherwise the configuration is checked, and FederationProviderActivity is started on
     * the main thread to ask for the PIN.
     */
    @Override
    public void initialize(final CertificateProviderListener certListener) throws CertificateProviderException {
        if (certListener instanceof CertificateProviderListenerPlus) {
            provListener = (CertificateProviderListenerPlus) certListener;
            // If device has got data vault - no need to start activity
            if (federation.isDataVaultExists()) {
                // The variant without a map is called here, so the caller gets no params on this
                // path.
                new Thread(new Runnable() {
                    public void run() {
                        certListener.initializationComplete();
                    }
                }).start();
            } else {
                // logAndThrow always throws, so the activity is only started when the parameters
                // are complete.
                if (params == null) {
                    logAndThrow(FederationError.NO_PARAMS, certListener);
                } else {
                    if (appId == null || appId.length() == 0 || ctx == null || childProv == null) {
                        logAndThrow(FederationError.INCOMPLETE_PARAMS, certListener);
                    }
                }
                // Start activity to ask password
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    Intent i = new Intent(ctx, FederationProviderActivity.class);
                    i.putExtra(EXTRA_CALLED_FROM_FEDERATION_PROVIDER, true);
                    // A PIN from setParameters or from an earlier download is handed to the
                    // activity.
                    if (FederationProvider.dataVaultPin != null) {
                        i.putExtra(EXTRA_DATA_VAULT_PIN_CODE, FederationProvider.dataVaultPin);
                    }
                    ctx.startActivity(i);
                } else { // Start activity on UI thread
                    Handler uiHandler = new Handler(Looper.getMainLooper());
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            Intent i = new Intent(ctx, FederationProviderActivity.class);
                            i.putExtra(EXTRA_CALLED_FROM_FEDERATION_PROVIDER, true);
                            if (FederationProvider.dataVaultPin != null) {
                                i.putExtra(EXTRA_DATA_VAULT_PIN_CODE, FederationProvider.dataVaultPin);
                            }
                            ctx.startActivity(i);
                        }
                    });
                }
            }
        }
    }

    /**
     * Opens the vault with the static PIN and wraps its key store in a key manager. Returns null
     * when nothing is stored, when the certificate lacks a key store or password, or when the
     * factory fails; factory errors are only logged. If the factory yields several X509 managers,
     * the last one is returned.
     */
    @Override
    public X509KeyManager getStoredCertificate() {
        X509KeyManager x509KeyManager = null;
        Certificate retrievedCert = federation.getCertificateFromDataVault(dataVaultPin);
        if (retrievedCert != null) {
            if (retrievedCert.keyStore != null && retrievedCert.password != null) {
                try {
                    // Get the key managers of the stored key store
                    KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
                    kmf.init(retrievedCert.keyStore, retrievedCert.password.toCharArray());


                    for (KeyManager km : kmf.getKeyManagers()) {
                        if (km instanceof X509KeyManager) {
                            x509KeyManager = (X509KeyManager) km;
                        }
                    }
                } catch (NoSuchAlgorithmException ex) {
                    logger.logError(ex.getLocalizedMessage(), ex);
                } catch (UnrecoverableKeyException ex) {
                    logger.logError(ex.getLocalizedMessage(), ex);
                } catch (KeyStoreException ex) {
                    logger.logError(ex.getLocalizedMessage(), ex);
                }
            }
        }
        return x509KeyManager;
    }

    @Override
    public void deleteStoredCertificate() {
        // Removes the local vault first, then the child's copy when a child provider is loaded.
        federation.deleteDataVault();
        if (childProv != null) {
            childProv.deleteStoredCertificate();
        }
    }

    @Override
    public void getCertificate(final CertificateProviderListener certListener) {
        // Always reports success, even when getStoredCertificate returned null.
        certListener.onGetCertificateSuccess(getStoredCertificate());
    }

    @Override
    public void setParameters(final Map<Object, Object> parameters) {
        if (parameters != null) {
            // These two keys are literal strings, while the child name and PIN use the public
            // constants.
            ctx = (Context) parameters.get("androidContext");
            appId = (String) parameters.get("appID");
            childProvName = (String) parameters.get(ANDROID_FEDERATION_EMBEDDED_CERTIFICATE_PROVIDER);
            dataVaultPin = (String) parameters.get(ANDROID_FEDERATION_DATAVAULT_PASS);

            federation = Federation.getInstance();
            federation.init(ctx);
            FederationProvider.params = parameters;
            Map<String, String> policyMap = new HashMap<String, String>();
            // Example: {minLength: 8, hasDigits: true} gives policyMap {minLength="8",
            // hasDigits="true"}; values of any other type are skipped.
            for (ANDROID_FEDERATION_POLICY_DETAILS p : ANDROID_FEDERATION_POLICY_DETAILS.values()) {
                if (parameters.containsKey(p.name())) {
                    Object value = parameters.get(p.name());
                    if (value instanceof String) {
                        policyMap.put(p.name(), (String)value);
                    } else if (value instanceof Integer || value instanceof Boolean) {
                        policyMap.put(p.name(), String.valueOf(value));
                    }
                }
            }
            // With no policy keys the vault is later created with a null policy.
            if (!policyMap.isEmpty()) {
                SSOPasscodeHelper.setPasswordPolicy(policyMap);
                policy = SSOPasscodeHelper.getEffectiveDVPasswordPolicy();
            } else {
                policy = null;
            }

            // Before this line runs on the first call, logger is still null, so logging anywhere
            // in this class depends on setParameters having reached this point.
            ClientLogManager manager = Supportability.getInstance().getClientLogManager(ctx);
            logger = manager.getLogger(LOG_TAG);
            manager.setLogLevel(ClientLogLevel.DEBUG, LOG_TAG);
            manager.setLogDestination(EnumSet.of(ClientLogDestination.FILESYSTEM, ClientLogDestination.CONSOLE),
                    LOG_TAG);

            // Without a child name, childProv keeps whatever an earlier call loaded, because the
            // static field is not cleared.
            if (childProvName == null) return;

            // Init embedded certificate provider instance
            try {
                // Reads the class name from manifest meta-data under the key childProvName. A
                // missing meta-data bundle or key throws a NullPointerException, which is logged
                // below.
                final Class<?> provClass = Class.forName(ctx.getPackageManager()
                        .getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData
                        .getString(childProvName));
                // The class needs a public no-argument constructor; the child receives the same
                // parameter map.
                childProv = (CertificateProvider) provClass.newInstance();
                childProv.setParameters(parameters);
            } catch (ClassNotFoundException e) {
                // Loading errors are only logged and leave childProv unchanged; if it is still
                // null, initialize later reports INCOMPLETE_PARAMS.
                logger.logError(FederationError.NO_PROV_CLASS.msg());
            } catch (InstantiationException | IllegalAccessException e) {
                logger.logError(FederationError.NO_PROV_INST.msg());
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                logger.logError(e.getLocalizedMessage(), e);
            }
        }
    }

    /**
     * Password source for storeCertificate: a random int from SHA1PRNG, written as decimal text,
     * is hashed with SHA-256 and hex-encoded into 64 lowercase characters. If the algorithm or
     * encoding is missing, the error is logged and an empty string is returned.
     */
    private static String generateRandomString() {
        try {
            SecureRandom secureRand = SecureRandom.getInstance("SHA1PRNG");
            String number = Integer.valueOf(secureRand.nextInt()).toString();

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hashedbytes = digest.digest(number.getBytes("UTF-8"));

            return hexEncode(hashedbytes);
        } catch (NoSuchAlgorithmException e) {
            logger.logError("No such algorithm", e);
        } catch (UnsupportedEncodingException e) {
            logger.logError("Unsupported encoding", e);
        }
        return "";
    }

    /**
     * Each byte becomes two lowercase hex digits, high nibble first, and masking avoids sign
     * extension. Example: byte -1 (0xff) gives "ff", byte 10 gives "0a".
     */
    private static String hexEncode(byte[] aInput) {
        StringBuilder result = new StringBuilder();
        char[] digits = "0123456789abcdef".toCharArray();
        for (int idx = 0; idx < aInput.length; ++idx) {
            byte b = aInput[idx];
            result.append(digits[(b & 0xf0) >> 4]);
            result.append(digits[b & 0x0f]);
        }
        return result.toString();
    }

    /**
     * Builds a new map holding only entries with Serializable values, so values such as the
     * Android Context under androidContext are left out, and callers can add the PIN without
     * touching the source. A null value throws NullPointerException at getClass.
     */
    private static Map<Object, Object> createProviderParams (Map<Object, Object> original) {
        Map<Object, Object> newdict = new HashMap<Object, Object>();
        for (Map.Entry<Object, Object> entry : original.entrySet()) {
            if (Serializable.class.isAssignableFrom(entry.getValue().getClass())) {
                newdict.put(entry.getKey(), entry.getValue());
            }
        }
        return newdict;
    }

}
