package com.sap.smp.client.android.federation;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Bundle;
import android.util.Log;

import com.sap.smp.client.supportability.ClientLogLevel;
import com.sap.smp.client.supportability.ClientLogger;
import com.sap.smp.client.supportability.Supportability;
import com.sybase.persistence.DataVault;
import com.sybase.persistence.DataVaultException;
import com.sybase.persistence.PrivateDataVault;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;

import org.jdeferred.Deferred;
import org.jdeferred.DoneCallback;
import org.jdeferred.FailCallback;
import org.jdeferred.impl.DeferredObject;

/**
 * Lets applications signed with the same developer certificate share a certificate, so that it
 * does not have to be provisioned again for every application on the device. The certificate is
 * kept in a data vault and exchanged with the other applications through broadcasts.
 * <p/>
 * All methods of this class that return Deferred objects run in an asynchronous manner and the returned
 * Deferred object contains the result.
 * <p/>
 * <p/>
 * Important: to enable Client data exchange with multiple apps (signed with Developer certificate) on client-side,
 * Each app needs to have a signature level "<permission>" in its Manifest whose name ends with
 * "FEDERATION_PERMISSION", e.g. "<package name>.FEDERATION_PERMISSION".
 */
public class Federation {

    /**
     * Message of the IllegalStateException that every public method throws when called before
     * init().
     */
    private static final String NOT_INITIALIZED_ERROR = "Federation was not initialized. Federation.init() must be called.";

    /**
     * Set only by init(). Every public method checks it before touching context or clientLogger,
     * which are still null until then.
     */
    private boolean initialized;

    private ClientLogger clientLogger;

    /**
     * Static, so it is shared by the singleton and assigned on every init() call. It is the
     * permission passed with each broadcast, so only receivers holding this permission get the
     * intents. It stays unassigned if the package lookup in init() throws.
     */
    private static String FEDERATION_PERMISSION_NAME;

    private String currentPackageName;

    /**
     * Needed both for PrivateDataVault.init() and for sending the broadcasts.
     */
    private Context context;

    /**
     * A list which will be packageNames of all Apps which are distributed with same developer certificate.
     * Note: These package names of all applications has returned as part of checkDeviceForClients() method.
     */
    private ArrayList<String> appList;

    /**
     * Initializes Federation and its internal modules.
     *
     * @param context is used to access the Android interface and global Application information.
     */
    public void init(final Context context) {
        this.context = context;
        currentPackageName = context.getPackageName();
        // Must be assigned before the lookup below, because the catch block logs through it.
        clientLogger = Supportability.getInstance().getClientLogger(context, "com.sap.smp.client.android.federation");
        // Set before the permission lookup, so init() counts as done even when that lookup fails.
        initialized = true;
        try {
            // Returns "NO_PERMISSION" when no matching permission is declared. It throws only when
            // this app's own package cannot be found.
            FEDERATION_PERMISSION_NAME = getFederatedPermissionName();
        } catch (PackageManager.NameNotFoundException e) {
            clientLogger.logError("Could not find federated permission name, among the used permission", e);
        }
    }

    /**
     * Creates the data vault protected by the given password.
     * Deletes existing data vault if already present.
     *
     * @param dataVaultPass  password for data vault.
     * @param passwordPolicy will be applied to new data vault, if null the default policy is used.
     * @throws DataVaultException will throw in case vault creation fails.
     */
    public void createDataVault(String dataVaultPass, DataVault.DVPasswordPolicy passwordPolicy) throws DataVaultException {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        // if data vault already exists then delete it.
        if (isDataVaultExists()) {
            // Replacing the vault drops any certificate stored in the old one.
            deleteDataVault();
        }

        // PrivateDataVault must be initialised with the context before its static methods are
        // used, which is why each method here repeats this call.
        PrivateDataVault.init(context);

        // Create initial data vault with default password abcd1234, then apply password policy and change password to provided dataVaultPass
        PrivateDataVault privateDataVault = PrivateDataVault.createVault("FederationDataVaultForApplicationSettings", "abcd1234".toCharArray());

        // The policy is set before modifyPassword, so the password change is made under the policy
        // that was chosen.
        if (passwordPolicy != null) {
            privateDataVault.setPasswordPolicy(passwordPolicy);
        } else {
            privateDataVault.setPasswordPolicy(createDataVaultPasswordPolicy());
        }

        // dataVaultPass must not be null here, since toCharArray() is called on it directly.
        try {
            privateDataVault.modifyPassword("abcd1234".toCharArray(), dataVaultPass.toCharArray());
        } catch (DataVaultException e) {
            PrivateDataVault.deleteVault("FederationDataVaultForApplicationSettings");
            throw e;
        }

        if (ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel())) {
            clientLogger.logDebug("Data vault created with vault ID: FederationDataVaultForApplicationSettings");
        }
    }

    /**
     * Returns the default data vault password policy.
     *
     * @return policy with a retry limit of 10 and a minimum length of 8.
     */
    private DataVault.DVPasswordPolicy createDataVaultPasswordPolicy() {
        DataVault.DVPasswordPolicy passwordPolicy = new DataVault.DVPasswordPolicy();
        passwordPolicy.setRetryLimit(10);
        passwordPolicy.setMinLength(8);
        return passwordPolicy;
    }

    /**
     * Checks whether data vault is exists or not.
     *
     * @return true if the data vault has previously been created. false otherwise.
     * @throws DataVaultException will throw if any data vault related errors are encountered.
     */
    public boolean isDataVaultExists() throws DataVaultException {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        PrivateDataVault.init(context);
        boolean dataVaultExists = PrivateDataVault.vaultExists("FederationDataVaultForApplicationSettings");

        if (ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel())) {
            clientLogger.logDebug("Data vault existence status: " + dataVaultExists);
        }
        return dataVaultExists;
    }

    /**
     * Unlocks the Data Vault if it is locked.
     *
     * @param privateDataVault instance of data vault to unlock.
     * @param dataVaultPass    password of the data vault, may be null.
     * @throws DataVaultException will throw if any data vault related errors are encountered.
     */
    private void openDataVault(PrivateDataVault privateDataVault, String dataVaultPass) throws DataVaultException {
        // The password is only checked when the vault is locked. An already unlocked vault is used
        // as it is, whatever password is passed.
        if (privateDataVault.isLocked()) {
            if (dataVaultPass != null) {
                privateDataVault.unlock(dataVaultPass.toCharArray());
            } else {
                // A null password is passed on to unlock() unchanged.
                privateDataVault.unlock(null);
            }
            if (ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel())) {
                clientLogger.logDebug("Data vault with ID FederationDataVaultForApplicationSettings opened.");
            }
        }
    }

    /**
     * Test whether the submitted password by user is correct or not.
     *
     * @param dataVaultPass data vault password, may be null.
     * @throws DataVaultException throws if password is incorrect.
     */
    void isDataVaultPasswordCorrect(String dataVaultPass) throws DataVaultException {
        // Package-private. Unlike openDataVault, this always calls unlock(), so the password is
        // checked even when the vault is already open.
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        PrivateDataVault.init(context);

        // With no vault there is nothing to check, so this returns without an exception, the same
        // outcome as a correct password.
        if (!isDataVaultExists()) {
            return;
        }

        PrivateDataVault privateDataVault = PrivateDataVault.getVault("FederationDataVaultForApplicationSettings");

        if (dataVaultPass != null) {
            privateDataVault.unlock(dataVaultPass.toCharArray());
        } else {
            privateDataVault.unlock(null);
        }
    }

    /**
     * Deletes the data vault with all contained data. This operation cannot be undone.
     *
     * @throws DataVaultException will throw if any data vault related errors are encountered.
     */
    public void deleteDataVault() throws DataVaultException {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        // Deleting a vault that does not exist is a no-op.
        if (!isDataVaultExists()) {
            return;
        }

        PrivateDataVault.init(context);
        PrivateDataVault.deleteVault("FederationDataVaultForApplicationSettings");
    }

    /**
     * Put certificate in the data vault, overwriting a previously stored one.
     * Does nothing if the data vault does not exist. The data vault is opened with the given password,
     * which throws if the password is incorrect.
     *
     * @param dataVaultPass data vault password, may be null.
     * @param certificate   shared certificate which will be stored in data vault.
     * @throws DataVaultException will throw if any data vault related errors are encountered.
     */
    public void storeCertificateInDataVault(String dataVaultPass, Certificate certificate) throws DataVaultException {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        PrivateDataVault.init(context);

        // With no vault nothing is stored and no exception is thrown, so callers cannot tell this
        // apart from success.
        if (!PrivateDataVault.vaultExists("FederationDataVaultForApplicationSettings")) {
            return;
        }

        PrivateDataVault privateDataVault = PrivateDataVault.getVault("FederationDataVaultForApplicationSettings");
        openDataVault(privateDataVault, dataVaultPass);
        // The key store is serialised with its own password. Util.serialize throws if it fails, so
        // nothing is stored then.
        privateDataVault.setValue(".keyStoreByteArray", Util.serialize(certificate.keyStore, certificate.password.toCharArray()));
        // The password is stored next to the bytes because getCertificateFromDataVault needs both
        // to load the key store again.
        privateDataVault.setString(".keyStorePassword", certificate.password);
        if (ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel())) {
            clientLogger.logDebug("Certificate stored in datavault.");
        }
    }

    /**
     * Fetches certificate from data vault.
     *
     * @param dataVaultPass data vault password, may be null.
     * @return Certificate stored in data vault or null if not present in data vault.
     * @throws DataVaultException will throw if any data vault related errors are encountered.
     */
    public Certificate getCertificateFromDataVault(String dataVaultPass) throws DataVaultException {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        // null is returned both when the vault is missing and, further down, when either entry is
        // missing.
        if (!isDataVaultExists()) {
            return null;
        }

        PrivateDataVault.init(context);
        PrivateDataVault privateDataVault = PrivateDataVault.getVault("FederationDataVaultForApplicationSettings");
        openDataVault(privateDataVault, dataVaultPass);
        byte[] byteArray = privateDataVault.getValue(".keyStoreByteArray");
        String keyStorePassword = privateDataVault.getString(".keyStorePassword");

        Certificate certificate = null;

        // Both entries must be present. Util.deserialize returns null when loading fails, and
        // null is returned then as well.
        if (byteArray != null && keyStorePassword != null) {
            KeyStore keyStore = Util.deserialize(byteArray, keyStorePassword.toCharArray());

            if (keyStore != null) {
                certificate = new Certificate(keyStore, keyStorePassword);
            }
        }

        return certificate;
    }

    /**
     * Delete certificate from data vault.
     *
     * @param dataVaultPass data vault password, may be null.
     * @throws DataVaultException will throw if any data vault related errors are encountered.
     */
    public void deleteCertificateFromDataVault(String dataVaultPass) throws DataVaultException {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        if (!isDataVaultExists()) {
            return;
        }

        PrivateDataVault.init(context);
        PrivateDataVault privateDataVault = PrivateDataVault.getVault("FederationDataVaultForApplicationSettings");
        openDataVault(privateDataVault, dataVaultPass);
        // Both keys are removed, so a later getCertificateFromDataVault returns null.
        privateDataVault.deleteValue(".keyStoreByteArray");
        privateDataVault.deleteValue(".keyStorePassword");
    }

    /**
     * Checks if provisioned applications are available to share data with this app.
     */
    public Deferred<Boolean, FederationErrorObject, Void> checkDeviceForClients() {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        // Settled only from the result receiver below, after all broadcast receivers have run.
        final Deferred<Boolean, FederationErrorObject, Void> result = new DeferredObject<>();
        final boolean logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel());

        Intent intent = new Intent();
        intent.setAction(".discoverApplications");
        intent.putExtra(".callerPackageName", currentPackageName);
        if (logDebugEnabled) {
            clientLogger.logDebug("Checking device for other applications signed by same developer certificate. Intent action name .discoverApplications Current app package name: " + currentPackageName);
        }

        // Ordered broadcast: the permission holders run one after another and can add to the
        // shared result extras. The receiver given here runs last and reads what they collected.
        // It starts with RESULT_OK and no initial data or extras.
        context.sendOrderedBroadcast(intent, FEDERATION_PERMISSION_NAME, new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (logDebugEnabled) {
                    clientLogger.logDebug("Response received from broadcast receivers signed by the same developer certificate.");
                }

                // Passing true makes an empty Bundle when no receiver set extras, so no null check
                // is needed. With no responding app this resolves to false.
                Bundle resultExtras = getResultExtras(true);
                // An error object from any receiver takes priority over a package list.
                FederationErrorObject errObject = (FederationErrorObject) resultExtras.getSerializable(".errorObject");

                if (errObject != null) {
                    result.reject(errObject);
                } else {
                    // Overwrites the cached list on every response, including with null.
                    // getCertificateFromClient relies on this cache to decide whether discovery
                    // has to run first.
                    appList = resultExtras.getStringArrayList(".applicationPackageNames");

                    if (logDebugEnabled && appList != null) {
                        clientLogger.logDebug("List of applications signed by same developer certificate: " + Arrays.toString(appList.toArray()));
                    }


                    // A null or empty list both mean no other app was found.
                    if (appList == null || appList.isEmpty()) {
                        result.resolve(false);
                    } else {
                        result.resolve(true);
                    }
                }
            }
        }, null, Activity.RESULT_OK, null, null);

        return result;
    }

    /**
     * Check if client data vault password is correct or not.
     *
     * @param clientPin with client side data vault password.
     * @return a promise of a result object containing Boolean type of object only if it is correct else error object.
     */
    public Deferred<Boolean, FederationErrorObject, Void> isClientDataVaultPasswordCorrect(final String clientPin) {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        final Deferred<Boolean, FederationErrorObject, Void> result = new DeferredObject<>();

        boolean logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel());

        Intent intent = new Intent();
        intent.setAction(".checkDataVaultPassword");
        intent.putExtra(".callerPackageName", currentPackageName);
        // The pin goes out as an extra to every app holding the permission.
        intent.putExtra(".datavaultPin", clientPin);
        if (logDebugEnabled) {
            clientLogger.logDebug("Checking client side data vaul password for correctness.");
        }

        context.sendOrderedBroadcast(intent, FEDERATION_PERMISSION_NAME, new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                // No reply at all leaves the extras empty, which also resolves to true. Only an
                // explicit error object rejects.
                Bundle resultExtras = getResultExtras(true);
                FederationErrorObject errObject = (FederationErrorObject) resultExtras.getSerializable(".errorObject");

                if (errObject != null) {
                    result.reject(errObject);
                } else {
                    result.resolve(true);
                }
            }
        }, null, Activity.RESULT_OK, null, null);

        return result;
    }

    /**
     * Returns Certificate provisioned shared by one of client application if present in device else this API will return null that is used to know no Client with registered developer certificate is available in device to share the certificates.
     *
     * @param clientPin client side data vault password.
     * @return certificate provided by client.
     */
    public Deferred<Certificate, FederationErrorObject, Void> getCertificateFromClient(String clientPin) {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        final Deferred<Certificate, FederationErrorObject, Void> result = new DeferredObject<>();
        final boolean logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel());
        // A null or empty list means discovery has not run, or found no app, so it runs first.
        // Once a non-empty list is cached, discovery is skipped.
        if (appList == null || appList.isEmpty()) {
            checkDeviceForClients().promise().done(new DoneCallback<Boolean>() {
                @Override
                public void onDone(final Boolean available) {
                    // Discovery always resolves with a non-null Boolean, so unboxing here is safe
                    // from null.
                    if (available) {
                        getCertificate(clientPin).promise()
                                .done(new DoneCallback<Certificate>() {
                                    @Override
                                    public void onDone(final Certificate certificate) {
                                        result.resolve(certificate);
                                    }
                                })
                                .fail(new FailCallback<FederationErrorObject>() {
                                    @Override
                                    public void onFail(final FederationErrorObject status) {
                                        result.reject(status);
                                    }
                                });
                    } else {

                        if (logDebugEnabled) {
                            clientLogger.logDebug("No other application is available on device, which could provision certificate.");
                        }

                        // null here means that no other app was available, as described in the
                        // method comment.
                        result.resolve(null);
                    }
                }
            })
                    .fail(new FailCallback<FederationErrorObject>() {
                        @Override
                        public void onFail(final FederationErrorObject status) {
                            result.reject(status);
                        }
                    });
        } else {
            getCertificate(clientPin).promise()
                    .done(new DoneCallback<Certificate>() {
                        @Override
                        public void onDone(final Certificate certificate) {
                            result.resolve(certificate);
                        }
                    })
                    .fail(new FailCallback<FederationErrorObject>() {
                        @Override
                        public void onFail(final FederationErrorObject status) {
                            result.reject(status);
                        }
                    });
        }

        return result;
    }

    /**
     * Has no initialized check of its own; both callers are public methods that check first.
     * Resolves null when the reply lacks either key store entry.
     */
    private Deferred<Certificate, FederationErrorObject, Void> getCertificate(final String clientPin) {
        final boolean logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel());
        final Deferred<Certificate, FederationErrorObject, Void> result = new DeferredObject<>();

        Intent intent = new Intent();
        intent.setAction(".getCertificate");
        intent.putExtra(".datavaultPin", clientPin);

        if (appList != null) {
            // Only the first discovered package is named as the target, but the intent still
            // reaches every permission holder. The package name is just an extra.
            intent.putExtra(".calledPackageName", appList.get(0));
        }

        if (logDebugEnabled && appList != null) {
            clientLogger.logDebug("Acquiring certificate from application with package name: " + appList.get(0));
        }

        context.sendOrderedBroadcast(intent, FEDERATION_PERMISSION_NAME, new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                Bundle resultExtras = getResultExtras(true);

                FederationErrorObject errObject = (FederationErrorObject) resultExtras.getSerializable(".errorObject");

                if (errObject != null) {
                    result.reject(errObject);
                } else {
                    byte[] byteArray = resultExtras.getByteArray(".keyStoreByteArray");
                    String keyStorePassword = resultExtras.getString(".keyStorePassword");

                    // Both values are needed to rebuild the key store. A partial reply is treated
                    // like no provider.
                    if (byteArray != null && keyStorePassword != null) {
                        KeyStore keyStore = Util.deserialize(byteArray, keyStorePassword.toCharArray());

                        result.resolve(keyStore != null ? new Certificate(keyStore, keyStorePassword) : null);
                    } else {

                        if (logDebugEnabled) {
                            clientLogger.logDebug("No other application is available on device, which could provision certificate.");
                        }

                        result.resolve(null);
                    }
                }
            }
        }, null, Activity.RESULT_OK, null, null);

        return result;
    }

    /**
     * Update the provided certificate in registered clients, if available in device.
     *
     * @param dataVaultPass data vault password for client side.
     * @param certificate   provided to update in registered clients.
     * @throws DataVaultException will throw if any data vault related errors are encountered.
     */
    public Deferred<Void, FederationErrorObject, Void> updateCertificateInClients(final String dataVaultPass, final Certificate certificate) throws DataVaultException {
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        final Deferred<Void, FederationErrorObject, Void> result = new DeferredObject<>();

        if (ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel())) {
            clientLogger.logDebug("Updating certificates in clients which were already registered.");
        }

        final byte[] serializedKeyStore = Util.serialize(certificate.keyStore, certificate.password.toCharArray());

        // Discovery is run again so that appList is current before it is sent along.
        checkDeviceForClients().promise()
                .done(new DoneCallback<Boolean>() {
                    @Override
                    public void onDone(final Boolean avaialbility) {
                        // Runs whether discovery found apps or not, so appList may be null or
                        // empty in the intent.
                        Intent intent = new Intent();
                        intent.setAction(".updateCertificate");
                        // Receivers get the serialised key store together with its password so
                        // that they can load it.
                        intent.putExtra(".datavaultPin", dataVaultPass);
                        intent.putExtra(".keyStoreByteArray", serializedKeyStore);
                        intent.putExtra(".keyStorePassword", certificate.password);
                        intent.putExtra(".callerPackageName", currentPackageName);
                        intent.putExtra(".registeredClientsList", appList);

                        // An unordered broadcast, so no reply is collected. result is only
                        // rejected when discovery fails.
                        context.sendBroadcast(intent, FEDERATION_PERMISSION_NAME);
                        result.resolve(null);
                    }
                })
                .fail(new FailCallback<FederationErrorObject>() {
                    @Override
                    public void onFail(final FederationErrorObject status) {
                        result.reject(status);
                    }
                });

        return result;
    }

    /**
     * Sends delete command to Client application to delete certificate in their side.
     */
    public void deleteCertificateInClients(final Deferred deletionCompleted) {
        // deletionCompleted is resolved with null once all receivers have run. Any error extras
        // they set are ignored.
        if (!initialized) {
            throw new IllegalStateException(NOT_INITIALIZED_ERROR);
        }

        boolean logDebugEnabled = ClientLogLevel.DEBUG.isEnabled(clientLogger.getLogLevel());

        Intent intent = new Intent();
        intent.setAction(".deleteCertificate");
        intent.putExtra(".callerPackageName", currentPackageName);
        if (logDebugEnabled) {
            clientLogger.logDebug("Deleting certificates in clients.");
        }

        // Ordered, so this final receiver runs only after every client receiver has handled the
        // delete.
        context.sendOrderedBroadcast(intent, FEDERATION_PERMISSION_NAME, new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                deletionCompleted.resolve(null);
            }
        }, null, Activity.RESULT_OK, null, null);
    }

    /**
     * Finds the signature level permission of the current app whose name ends with "FEDERATION_PERMISSION".
     *
     * @return name of that permission, or "NO_PERMISSION" if none is declared.
     * @throws PackageManager.NameNotFoundException if the current package cannot be found.
     */
    private String getFederatedPermissionName() throws PackageManager.NameNotFoundException {
        // Default returned when nothing matches. It is then used as the broadcast permission name.
        String toRet = "NO_PERMISSION";
        PackageManager packageManager = context.getPackageManager();
        // GET_PERMISSIONS fills packageInfo.permissions with the permissions this package itself
        // declares.
        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
        if (packageInfo != null) {
            final PermissionInfo permissions[] = packageInfo.permissions;
            if (permissions != null) {
                for (PermissionInfo permissionInfo : permissions) {
                    // protectionLevel is compared for equality, so a level that has extra flag
                    // bits set does not match. The first match wins.
                    if (permissionInfo.protectionLevel == PermissionInfo.PROTECTION_SIGNATURE && permissionInfo.name.endsWith("FEDERATION_PERMISSION")) {
                        toRet = permissionInfo.name;
                        break;
                    }
                }
            }
        }

        return toRet;
    }

    /**
     * Serialization and Deserialization functionality class.
     */
    static class Util {

        /**
         * On failure the error is logged and an IllegalStateException is thrown.
         */
        static byte[] serialize(final KeyStore keyStore, final char[] passwordArray) {
            ByteArrayOutputStream keyStoreOutputStream = new ByteArrayOutputStream();
            try {
                keyStore.store(keyStoreOutputStream, passwordArray);
            } catch (CertificateException | IOException | NoSuchAlgorithmException | KeyStoreException e) {
                Log.e("Federation", e.getLocalizedMessage(), e);
                throw new IllegalStateException(e);
            }
            return keyStoreOutputStream.toByteArray();
        }

        /**
         * Always reads PKCS12. It returns null if the key store type is unavailable or if load()
         * fails. Callers get no exception either way.
         */
        static KeyStore deserialize(final byte[] byteArray, final char[] passwordArray) {
            KeyStore keyStore = null;
            try {
                keyStore = KeyStore.getInstance("PKCS12");
                keyStore.load(new ByteArrayInputStream(byteArray), passwordArray);
            } catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e) {
                Log.e("Federation", e.getLocalizedMessage(), e);
                keyStore = null;
            }
            return keyStore;
        }

    }

    /**
     * Private, so instances come only from getInstance(). The cached appList is therefore shared
     * by all callers.
     */
    private Federation() {
    }

    /**
     * The holder class is initialised on the first getInstance() call. JVM class initialisation
     * makes this creation lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final Federation INSTANCE = new Federation();
    }

    public static Federation getInstance() {
        return SingletonHolder.INSTANCE;
    }
}
